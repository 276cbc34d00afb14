package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.item;

import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.util.list.ListItem;

/**
 * A list row for one coin, with its rate set on the coin; a COIN row unless a page gives its own
 * type (MARKET_CAP, VOLUME).
 */
public class CoinItem implements ListItem {

    private final Coin coin;
    private final ItemType type;

    public CoinItem(Coin coin) {
        this(coin, ItemType.COIN);
    }

    public CoinItem(Coin coin, ItemType type) {
        this.coin = coin;
        this.type = type;
    }

    public Coin getCoin() {
        return coin;
    }

    @Override
    public ItemType getType() {
        return type;
    }
}
