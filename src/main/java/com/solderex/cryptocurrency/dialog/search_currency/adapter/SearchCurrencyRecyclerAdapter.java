/*
 * Recycler adapter for the search dialog that keeps the full list in allItems and shows a filtered
 * view of it through the base adapter. filter rebuilds the shown rows from allItems, and
 * resetFilter brings the full list back. The query field is shared with CurrencyHolder, which
 * highlights it in each name. View types are ItemType ordinals, decoded back into a header or a
 * currency holder.
 */
package com.solderex.cryptocurrency.dialog.search_currency.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.solderex.cryptocurrency.dialog.search_currency.item.SearchCurrencyItem;
import com.solderex.cryptocurrency.dialog.search_currency.item.SearchHeaderItem;
import com.solderex.cryptocurrency.util.list.ListItem;
import com.solderex.cryptocurrency.model.currency.Currency;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.util.HighlightUtils;
import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;
import com.solderex.cryptocurrency.view.recycler_view.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchCurrencyRecyclerAdapter extends BaseRecyclerAdapter<BaseViewHolder, ListItem> {

    private List<ListItem> allItems;
    private String query = "";

    public SearchCurrencyRecyclerAdapter(List<ListItem> items) {
        super(items);
        // The constructor copies the list it is given, so later changes to the caller's list do
        // not reach allItems.
        allItems = new ArrayList<>(items);
    }

    public void resetFilter() {
        this.query = "";
        super.setItems(allItems);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ListItem.ItemType itemType = ListItem.ItemType.values()[viewType];
        switch (itemType) {
            case SEARCH_HEADER:
                return new HeaderHolder(inflater.inflate(R.layout.dialog_item_search_header, parent, false));
            // Every type other than SEARCH_HEADER gets the currency row layout.
            default:
                return new CurrencyHolder(inflater.inflate(R.layout.dialog_item_search_currency, parent, false));
        }
    }

    /**
     * Keeps only currency rows and drops every header. Both the display name and the query are
     * lowercased and trimmed, so the query "Coin " matches a row named "Bitcoin". An empty match
     * leaves no rows at all.
     */
    public void filter(String text) {
        this.query = text;
        getItems().clear();
        for (ListItem item : allItems) {
            if (item.getType() == ListItem.ItemType.SEARCH_CURRENCY) {
                SearchCurrencyItem searchCurrencyItem = (SearchCurrencyItem) item;
                String itemName = searchCurrencyItem.getCurrency().getDisplayName().toLowerCase().trim();
                if (itemName.contains(text.toLowerCase().trim())) getItems().add(item);
            }
        }
        // A full refresh is needed because rows are removed and added arbitrarily rather than at
        // known positions.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType().ordinal();
    }

    /**
     * The contents of allItems are replaced in place, and query keeps its last value; the dialog
     * fragment re-applies its current text after calling this.
     */
    public void setItems(List<ListItem> items) {
        allItems.clear();
        allItems.addAll(items);
        super.setItems(allItems);
    }

    class HeaderHolder extends BaseViewHolder {

        TextView mTitleTextView;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(int position) {
            SearchHeaderItem item = (SearchHeaderItem) SearchCurrencyRecyclerAdapter.this.getItem(position);
            mTitleTextView.setText(item.getTitle());
        }
    }

    class CurrencyHolder extends BaseViewHolder {

        TextView mNameTextView;
        ImageView mIcon;

        private Context context;

        CurrencyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        private void loadIcon(Currency currency) {
            RequestBuilder<Drawable> glide = Glide.with(context)
                    .load(currency.getIconUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_placeholder_currency));
            glide.transition(DrawableTransitionOptions.withCrossFade());
            glide.into(mIcon);
        }

        @Override
        public void bind(int position) {
            SearchCurrencyItem item = (SearchCurrencyItem) SearchCurrencyRecyclerAdapter.this.getItem(position);
            Currency data = item.getCurrency();

            // The name is highlighted with the adapter's current query; after resetFilter that
            // query is empty.
            mNameTextView.setText(HighlightUtils.highlight(data.getDisplayName(), query));
            loadIcon(data);
        }
    }
}
