package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.item;

import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.util.list.ListItem;

/**
 * A list row for one coin, with its rate set on the coin.
 */
public class CoinItem implements ListItem {

    private final Coin coin;

    public CoinItem(Coin coin) {
        this.coin = coin;
    }

    public Coin getCoin() {
        return coin;
    }

    @Override
    public ItemType getType() {
        return ItemType.COIN;
    }
}
