/*
 * Turns a list of items into two kinds of card, a header holder and a coin holder, using the item
 * type's ordinal as the view type. onBindViewHolder lets the base class run first, then has the
 * holder fill itself from the item at that position. Taps on the header's to-symbol and sort
 * labels go to the HeaderClickListener given to the constructor. Whole-item taps are wired through
 * AdapterHelper with this adapter and the position.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.item.CoinItem;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.item.HeaderItem;
import com.solderex.cryptocurrency.util.list.AdapterHelper;
import com.solderex.cryptocurrency.util.list.ListItem;
import com.solderex.cryptocurrency.util.image.CoinIconLoader;
import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;
import com.solderex.cryptocurrency.view.recycler_view.BaseViewHolder;

import java.util.List;

public class CoinRecyclerAdapter extends BaseRecyclerAdapter<BaseViewHolder, ListItem> {
    private HeaderClickListener clickListener;

    public CoinRecyclerAdapter(List<ListItem> items, HeaderClickListener clickListener) {
        super(items);
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any view type other than HEADER gets the coin card layout.
        switch (ListItem.ItemType.values()[viewType]) {
            case HEADER:
                return new HeaderHolder(inflater.inflate(R.layout.item_card_coin_grid_header, parent, false));
            case COIN:
            default:
                return new CoinHolder(inflater.inflate(R.layout.item_card_coin_grid, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder and the fragment's span lookup both turn this ordinal back into an
        // ItemType through values().
        return getItem(position).getType().ordinal();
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
            // The cast holds because this holder is only created for the HEADER view type, which
            // comes from the item's own type.
            HeaderItem item = (HeaderItem) CoinRecyclerAdapter.this.getItem(position);

            mToSymbolTextView.setText(item.getToSymbol());
            mSortTextView.setText(item.getSortType().getNameResId());

            // Listeners are set again on every bind, so a recycled holder replaces the ones left
            // from its previous item.
            mToSymbolTextView.setOnClickListener(view -> clickListener.onToSymbolClick());
            mSortTextView.setOnClickListener(view -> clickListener.onSortClick());

            AdapterHelper.bindClicks(itemView, CoinRecyclerAdapter.this, position);
        }
    }

    class CoinHolder extends BaseViewHolder {
        ViewGroup mContainerLayout;
        TextView mNameTextView;
        ImageView mIcon;
        TextView mPriceTextView;
        TextView mChangeTextView;

        CoinHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(int position) {
            CoinItem item = (CoinItem) CoinRecyclerAdapter.this.getItem(position);
            Coin coin = item.getCoin();
            Rate rate = coin.getRate();

            // Shows the name followed by the symbol in parentheses; for example, name Alpha and
            // symbol ALP give "Alpha (ALP)".
            mNameTextView.setText(String.format("%s (%s)", coin.getCoinName(), coin.getSymbol()));
            mPriceTextView.setText(rate.getPriceFormatted());
            // The change text is filled from the rate, and the icon from the coin, both through
            // CoinIconLoader.
            CoinIconLoader.bindChange(mChangeTextView, rate);

            CoinIconLoader.loadIcon(mIcon, coin);

            AdapterHelper.bindClicks(itemView, CoinRecyclerAdapter.this, position);
        }
    }

    public interface HeaderClickListener {
        void onSortClick();

        void onToSymbolClick();
    }
}
