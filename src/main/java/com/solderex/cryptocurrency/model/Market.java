/*
 * Lists markets, each with an id and a display name. The one-argument constructor uses the id as
 * the display name too; CCCAGG is the only entry built with a separate display name.
 */
package com.solderex.cryptocurrency.model;

public enum Market {
    /**
     * Its id is the same string as Exchange.CCC_AGG.
     */
    CCCAGG("CCCAGG", "All Exchanges"),
    BITFINEX("Bitfinex"),
    COINBASE("Coinbase"),
    POLONIEX("Poloniex"),
    GEMINI("Gemini"),
    BIT_TREX("BitTrex"),
    TRUST_DEX("TrustDEX"),
    HIT_BTC("HitBTC"),
    KRAKEN("Kraken"),
    CEXIO("Cexio"),
    IT_BIT("itBit"),
    QUOINE("Quoine"),
    EXMO("Exmo"),
    OK_COIN("OkCoin"),
    COINROOM("Coinroom"),
    YOBIT("Yobit"),
    QUADRIQA_CX("QuadriqaCX"),
    LOCAL_BITCOINS("LocalBitcoins"),
    LIVE_COIN("LiveCoin"),
    LAKE_BTC("LakeBTC"),
    LYKKE("Lykke"),
    BIT_BAY("BitBay"),
    GATECOIN("Gatecoin"),
    ABUCOINS("Abucoins"),
    THE_ROCK_TRADING("TheRockTrading"),
    COINFLOOR("Coinfloor"),
    WAVES_DEX("WavesDEX"),;

    Market(String mId) {
        this.mId = mId;
        this.mName = mId;
    }

    Market(String mId, String mName) {
        this.mId = mId;
        this.mName = mName;
    }

    private String mId;
    private String mName;
}
