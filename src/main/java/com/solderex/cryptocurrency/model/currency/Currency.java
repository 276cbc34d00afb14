/*
 * Common view of coins and fiat money: type, name, symbol, icon.
 */
package com.solderex.cryptocurrency.model.currency;

public interface Currency {

    enum Type {
        COIN, FIAT
    }

    Type getType();

    String getDisplayName();

    String getSymbol();

    String getIconUrl();
}
