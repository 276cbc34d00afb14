/*
 * Lists watchlist CoinItems as card rows, inflating item_card_coin_line for each holder. A
 * ViewHolder binds its views on creation and, on each bind, shows the pair name, price, 24-hour
 * volume, change and icon of the item's rate and coin, then wires clicks for that position.
 */
package com.solderex.cryptocurrency.screen.main.fragment.watchlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.item.CoinItem;
import com.solderex.cryptocurrency.util.image.CoinIconLoader;
import com.solderex.cryptocurrency.util.list.AdapterHelper;
import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;

import java.util.List;

public class WatchlistRecyclerAdapter extends BaseRecyclerAdapter<WatchlistRecyclerAdapter.ViewHolder, CoinItem> {

    public WatchlistRecyclerAdapter(List<CoinItem> items) {
        super(items);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The superclass bind runs first, then the holder fills its views.
        super.onBindViewHolder(holder, position);
        holder.bind(position);
    }

    @Override
    public WatchlistRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_coin_line, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Inner rather than static, so bind can call the adapter's getItem and hand the enclosing
     * adapter to the click helper.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mNameTextView;
        TextView mPriceTextView;
        TextView mChangeTextView;
        TextView mVolumeTextView;
        ImageView mIcon;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(int position) {
            // Reads the item from the adapter's list at this position; an index outside it is not
            // handled here.
            Coin coin = getItem(position).getCoin();
            Rate rate = coin.getRate();
            // Shows the pair as from/to symbols, e.g. "BTC" and "USD" give "BTC/USD".
            mNameTextView.setText(String.format("%s/%s", rate.getFromSymbol(), rate.getToSymbol()));
            mPriceTextView.setText(rate.getPriceFormatted());
            mVolumeTextView.setText(rate.getVolume24HourToFormatted(true));
            CoinIconLoader.bindChange(mChangeTextView, rate);
            CoinIconLoader.loadIcon(mIcon, coin);
            // Clicks are rewired on every bind with the current position, so a recycled row
            // reports its new index.
            AdapterHelper.bindClicks(itemView, WatchlistRecyclerAdapter.this, position);
        }
    }
}
