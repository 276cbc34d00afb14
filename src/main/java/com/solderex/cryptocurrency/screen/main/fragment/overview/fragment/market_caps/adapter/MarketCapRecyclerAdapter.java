/*
 * Turns a list of items into a header row and coin rows showing name, icon and formatted market
 * cap. getItemViewType returns the item's type ordinal and onCreateViewHolder maps it back through
 * values(), giving HEADER a header holder and every other type a coin holder. Row taps go through
 * AdapterHelper to the adapter's item listener, while taps on the header's two labels go to the
 * HeaderClickListener given in the constructor.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.market_caps.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solderex.cryptocurrency.util.image.CoinIconLoader;
import com.solderex.cryptocurrency.util.list.AdapterHelper;
import com.solderex.cryptocurrency.util.list.ListItem;
import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.item.CoinItem;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.item.HeaderItem;
import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;
import com.solderex.cryptocurrency.view.recycler_view.BaseViewHolder;

import java.util.List;

/**
 * Market cap recycler view adapter
 */

public class MarketCapRecyclerAdapter extends BaseRecyclerAdapter<BaseViewHolder, ListItem> {
    class MarketCapHolder extends BaseViewHolder {
        TextView mNameTextView;
        ImageView mIcon;
        TextView mValueTextView;

        MarketCapHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(int position) {
            // Any non-header item reaches this holder, so it must be a CoinItem whose coin has a
            // rate, or the cast or the getMktCapFormatted call throws.
            Coin coin = ((CoinItem) getItem(position)).getCoin();
            Rate rate = coin.getRate();

            mNameTextView.setText(coin.getFullName());
            mValueTextView.setText(rate.getMktCapFormatted());
            CoinIconLoader.loadIcon(mIcon, coin);

            AdapterHelper.bindClicks(itemView, MarketCapRecyclerAdapter.this, position);
        }
    }

    class HeaderHolder extends BaseViewHolder {
        TextView mToSymbolTextView;
        TextView mSortTextView;

        HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(int position) {
            HeaderItem headerItem = (HeaderItem) getItem(position);

            mToSymbolTextView.setText(headerItem.getToSymbol());
            mSortTextView.setText(headerItem.getSortType().getNameResId());
            // Listeners are reset on every bind, replacing those of the row's previous item; a
            // null click listener throws only when a label is tapped.
            mToSymbolTextView.setOnClickListener(v -> mClickListener.onToSymbolClick());
            mSortTextView.setOnClickListener(v -> mClickListener.onSortClick());

            AdapterHelper.bindClicks(itemView, MarketCapRecyclerAdapter.this, position);
        }
    }

    public interface HeaderClickListener {
        void onToSymbolClick();
        void onSortClick();
    }

    private HeaderClickListener mClickListener;

    public MarketCapRecyclerAdapter(List<ListItem> items, HeaderClickListener clickListener) {
        super(items);
        mClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base binding runs first, then the holder fills its own views for the position.
        super.onBindViewHolder(holder, position);

        holder.bind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The ordinal round trip holds as long as viewType comes from getItemViewType below; an
        // item with ordinal 2 gives viewType 2, and values()[2] gives its type back.
        switch (ListItem.ItemType.values()[viewType]) {
            case HEADER:
                return new HeaderHolder(inflater.inflate(R.layout.item_card_coin_header, parent, false));
            default:
                return new MarketCapHolder(inflater.inflate(R.layout.item_card_coin_value_line, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType().ordinal();
    }
}
