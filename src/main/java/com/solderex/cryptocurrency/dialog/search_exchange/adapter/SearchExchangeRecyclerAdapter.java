/*
 * Shows exchanges as rows with a logo and a highlighted name, and narrows them by a text query.
 * The list passed in is copied once into allExchanges. filter rebuilds the shown items from that
 * copy, and resetFilter hands the copy back through setItems. The current query is stored so that
 * each row bound afterwards highlights the matching part of its display name.
 */
package com.solderex.cryptocurrency.dialog.search_exchange.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.solderex.cryptocurrency.model.Exchange;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.util.HighlightUtils;
import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchExchangeRecyclerAdapter extends BaseRecyclerAdapter<SearchExchangeRecyclerAdapter.ViewHolder, Exchange> {

    private Context context;

    /**
     * Copy of the list as given at construction; both filter and resetFilter draw from it.
     */
    private List<Exchange> allExchanges;
    /**
     * Text to highlight: null until the first filter or reset, and empty after a reset.
     */
    private String query;

    public SearchExchangeRecyclerAdapter(Context context, List<Exchange> exchanges) {
        super(exchanges);
        this.context = context;
        allExchanges = new ArrayList<>(exchanges);
    }

    public void resetFilter() {
        // An empty query makes rows bind with no highlight term.
        query = "";
        setItems(allExchanges);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.dialog_item_search_exchange, parent, false);
        return new ViewHolder(itemView);
    }

    public void filter(String query) {
        this.query = query;

        // The shown list is rebuilt from scratch. Matching is a case-insensitive substring test on
        // trimmed text against the display name, so the CCC_AGG entry matches on its all_exchanges
        // label. For example, the query " Bit " becomes "bit" and keeps a name like "Alpha Bit".
        getItems().clear();
        for (Exchange exchange : allExchanges) {
            String exchangeName = getExchangeName(exchange);
            if (exchangeName.toLowerCase().trim().contains(query.toLowerCase().trim())) {
                getItems().add(exchange);
            }
        }

        // The whole list may have changed, so the adapter is told about every row rather than
        // single items.
        notifyDataSetChanged();
    }

    /**
     * Display name: the localized all_exchanges string for the CCC_AGG entry, and the raw name for
     * any other.
     */
    private String getExchangeName(Exchange exchange) {
        return exchange.getName().equals(Exchange.CCC_AGG) ? context.getString(
                R.string.all_exchanges) : exchange.getName();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIcon;
        TextView mNameTextView;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void loadIcon(Exchange item) {
            // A null item leaves the URL null, and Glide then shows the placeholder drawable.
            String iconUrl = null;
            if (item != null) {
                iconUrl = item.getLogo();
            }

            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_placeholder_exchange);

            RequestBuilder<Drawable> request = Glide.with(context)
                    .load(iconUrl).apply(options);
            // transition is set on the same builder before into(), so the cross-fade applies to
            // this load.
            request.transition(DrawableTransitionOptions.withCrossFade());
            request.into(mIcon);
        }

        void bind(int position) {
            Exchange item = getItem(position);
            // The name is highlighted with the same display name that filter matched against,
            // using the stored query.
            mNameTextView.setText(HighlightUtils.highlight(getExchangeName(item), query));
            loadIcon(item);
        }
    }
}
