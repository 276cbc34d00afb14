/*
 * Wraps a coin as a CoinItem of type VOLUME, so volume rows get their own view type while reusing
 * the coin row's data.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.volumes.item;

import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.top_coins.item.CoinItem;
import com.solderex.cryptocurrency.util.list.ListItem;

/**
 * A coin row of the volumes page.
 */
public class VolumeItem extends CoinItem {

    public VolumeItem(Coin coin) {
        super(coin, ListItem.ItemType.VOLUME);
    }
}
