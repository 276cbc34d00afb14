/*
 * Holds one fiat currency. Its display name is built on first use from a localized string whose
 * key comes from the symbol, then cached in displaySearchName. The icon URL is made from the
 * lowercased symbol. The symbol must be set before either is read.
 */
package com.solderex.cryptocurrency.model.currency;

import com.solderex.cryptocurrency.preferences.Preferences;

public class Fiat implements Currency {

    private static final String ENDPOINT_IMAGE = "http://www.flags.example/app-data/currency/flag/symbol/";
    public static final String TABLE = "fiat";

    private long id;
    private String name;
    private String symbol;
    private String country;
    private String displaySearchName;

    public void setId(long id) {
        this.id = id;
    }

    /**
     * For symbol "USD", the key is "fiat_display_name_USD" and the result is "<localized name>
     * (USD)". Calling setSymbol after the first call does not change the cached value.
     */
    @Override
    public String getDisplayName() {
        // Built once from the localized name looked up by the symbol
        if (displaySearchName == null) {
            String resName = "fiat_display_name_" + symbol;
            displaySearchName = String.format("%s (%s)", Preferences.getInstance().getString(resName), symbol);
        }
        return displaySearchName;
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getCountry() {
        return country;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public Type getType() {
        return Type.FIAT;
    }

    @Override
    public String getIconUrl() {
        // For "EUR" this gives the host followed by "eur.png". A null symbol throws
        // NullPointerException.
        return ENDPOINT_IMAGE + symbol.toLowerCase() + ".png";
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setName(String name) {
        this.name = name;
    }
}
