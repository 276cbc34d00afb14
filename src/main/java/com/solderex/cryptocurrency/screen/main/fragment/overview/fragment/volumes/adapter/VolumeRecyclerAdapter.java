/*
 * Builds a list of coin volume rows, headed by a row showing the target symbol and the current
 * sort. Each item's ItemType ordinal serves as its view type, which onCreateViewHolder maps back
 * to a header or volume holder, and each holder reads its item by position when bound. Taps on the
 * header's text views go to the HeaderClickListener given in the constructor, and row taps go
 * through AdapterHelper.bindClicks to the adapter's item click listener.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.volumes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.item.HeaderItem;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.volumes.item.VolumeItem;
import com.solderex.cryptocurrency.util.image.CoinIconLoader;
import com.solderex.cryptocurrency.util.list.AdapterHelper;
import com.solderex.cryptocurrency.util.list.ListItem;
import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;
import com.solderex.cryptocurrency.view.recycler_view.BaseViewHolder;

import java.util.List;

/**
 * Volume recycler adapter class
 */
public class VolumeRecyclerAdapter extends BaseRecyclerAdapter<BaseViewHolder, ListItem> {

    /**
     * Receives the header's symbol and sort taps; the volumes fragment passes itself here.
     */
    private HeaderClickListener listener;

    public interface HeaderClickListener {
        void onToSymbolClick();
        void onSortClick();
    }

    public VolumeRecyclerAdapter(List<ListItem> items, HeaderClickListener headerClickListener) {
        super(items);
        this.listener = headerClickListener;
    }

    /**
     * Lets the base class do its binding first, then has the holder fill its views for this
     * position.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Reverses getItemViewType: the int is an ItemType ordinal, so HEADER yields the header
        // card and every other type, such as VOLUME, yields a value line.
        switch (ListItem.ItemType.values()[viewType]) {
            case HEADER:
                return new HeaderHolder(
                        inflater.inflate(R.layout.item_card_coin_header, parent, false)
                );
            default:
                return new VolumeHolder(
                        inflater.inflate(R.layout.item_card_coin_value_line, parent, false)
                );
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType().ordinal();
    }

    class VolumeHolder extends BaseViewHolder {

        TextView mNameTextView;
        ImageView mIcon;
        TextView mValueTextView;

        VolumeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(int position) {
            // The cast assumes every non-header position holds a VolumeItem, matching the holder
            // choice in onCreateViewHolder.
            VolumeItem item = (VolumeItem) getItem(position);
            Coin coin = item.getCoin();
            Rate rate = coin.getRate();
            mNameTextView.setText(coin.getFullName());
            mValueTextView.setText(rate.getVolume24HourToFormatted(true));
            CoinIconLoader.loadIcon(mIcon, coin);

            // Hooks the whole row to the adapter's click listener with this position.
            AdapterHelper.bindClicks(itemView, VolumeRecyclerAdapter.this, position);
        }
    }

    class HeaderHolder extends BaseViewHolder {
        TextView mToSymbolTextView;
        TextView mSortTextView;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(int position) {
            // Header items are the HeaderItem type from the top coins screen, carrying the target
            // symbol and sort type.
            HeaderItem item = (HeaderItem) getItem(position);

            mToSymbolTextView.setText(item.getToSymbol());
            mSortTextView.setText(item.getSortType().getNameResId());

            // Each bind replaces the earlier listeners, so a recycled header view keeps only one
            // per text view.
            mToSymbolTextView.setOnClickListener(v -> listener.onToSymbolClick());
            mSortTextView.setOnClickListener(v -> listener.onSortClick());

            AdapterHelper.bindClicks(itemView, VolumeRecyclerAdapter.this, position);
        }
    }

}
