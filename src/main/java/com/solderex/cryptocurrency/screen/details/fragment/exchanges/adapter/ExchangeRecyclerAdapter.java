/*
 * Renders a list of Rate items as exchange rows. Each row shows the market name, formatted price
 * and 24-hour volume, the exchange logo looked up by market name, and the 24-hour change with a
 * colored trend icon. onCreateViewHolder inflates a row and onBindViewHolder delegates to the
 * holder's bind. Clicks are wired per row through AdapterHelper to the listener set on the
 * adapter.
 */
package com.solderex.cryptocurrency.screen.details.fragment.exchanges.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.solderex.cryptocurrency.model.Exchange;
import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.util.list.AdapterHelper;
import com.solderex.cryptocurrency.util.PriceFormatter;
import com.solderex.cryptocurrency.util.ViewUtils;
import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;

import java.util.List;

/**
 * Exchanges recycler adapter.
 */

public class ExchangeRecyclerAdapter extends BaseRecyclerAdapter<ExchangeRecyclerAdapter.ViewHolder, Rate> {

    public ExchangeRecyclerAdapter(List<Rate> values) {
        super(values);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_exchange_line, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * A non-static inner class, so bind can read items through ExchangeRecyclerAdapter.this.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Taken once from the row view and reused for Glide requests and color lookups.
         */
        private Context context;

        ImageView mIcon;
        TextView mNameTextView;
        TextView mPriceTextView;
        TextView mChangeTextView;
        TextView mVolumeTextView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        void bind(int position) {
            Rate rate = ExchangeRecyclerAdapter.this.getItem(position);
            mNameTextView.setText(rate.getMarket());
            mPriceTextView.setText(rate.getPriceFormatted());
            mVolumeTextView.setText(rate.getVolume24HourToFormatted(true));
            loadIcon(rate);
            bindChange(rate);
            // Clicks are rebound on each bind with the current position, so a recycled row reports
            // its new item rather than its previous one.
            AdapterHelper.bindClicks(itemView, ExchangeRecyclerAdapter.this, position);
        }

        private void loadIcon(Rate rate) {
            // The repository is queried on every bind; a market with no stored exchange gives a
            // null logo.
            Exchange exchange = Preferences.getDatabase().getExchangeRepository().findExchange(rate.getMarket());
            String logo = exchange == null ? null : exchange.getLogo();
            RequestBuilder<Drawable> request = Glide
                    .with(context)
                    .load(logo)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_placeholder_exchange));
            request.transition(DrawableTransitionOptions.withCrossFade());
            // into replaces any earlier request on this ImageView, so a recycled row never shows a
            // late logo from its previous item. A null logo leaves the placeholder in place.
            request.into(mIcon);
        }

        private void bindChange(Rate rate) {
            double open24hour = rate.getOpen24Hour();
            double change24Hour = rate.getPrice() - open24hour;
            // An open of zero gives no percent, and the text stays empty.
            Double changePct24Hour = open24hour != 0 ? change24Hour / open24hour * 100 : null;
            // The text keeps only the magnitude; the color and icon chosen next carry the
            // direction.
            mChangeTextView.setText(PriceFormatter.formatPercent(changePct24Hour, false).replaceAll("-", ""));
            int colorRes;
            int iconRes;
            // The branch tests the absolute change, not the percent. So an open of 0 with price 5
            // still shows an up icon in the price-up color.
            if (change24Hour > 0) {
                colorRes = R.color.price_up;
                iconRes = R.drawable.ic_trending_up_black_24dp;
            } else if (change24Hour < 0) {
                colorRes = R.color.price_down;
                iconRes = R.drawable.ic_trending_down_black_24dp;
            } else {
                colorRes = R.color.secondaryText;
                iconRes = R.drawable.ic_trending_flat_black_24dp;
            }
            mChangeTextView.setTextColor(ContextCompat.getColor(context, colorRes));
            mChangeTextView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
            // Tinting runs after the drawable is set, so the trend icon takes the same color as
            // the text.
            ViewUtils.tintCompoundDrawables(mChangeTextView, colorRes);
        }
    }
}
