/*
 * Gson target for a coin snapshot's Data object, holding mining figures, an aggregated rate and
 * per-exchange rates; only the exchange rates are exposed.
 */
package com.solderex.cryptocurrency.api.cryptocompare.response.coin_snapshot;

import com.google.gson.annotations.SerializedName;
import com.solderex.cryptocurrency.model.Rate;

import java.util.List;

public class Data {

    @SerializedName("Algorithm")
    private String algorithm;
    @SerializedName("ProofType")
    private String proofType;
    /**
     * Boxed numeric types stay null when a key is missing, which keeps an absent value apart from
     * a real zero.
     */
    @SerializedName("BlockNumber")
    private Long blockNumber;
    @SerializedName("NetHashesPerSecond")
    private Double netHashesPerSecond;
    @SerializedName("TotalCoinsMined")
    private Double totalCoinsMined;
    @SerializedName("BlockReward")
    private Double blockReward;
    /**
     * The aggregated entry is parsed into the same Rate type as each element of Exchanges.
     */
    @SerializedName("AggregatedData")
    private Rate aggregatedRate;
    @SerializedName("Exchanges")
    private List<Rate> exchangesRates;

    public List<Rate> getExchangesRates() {
        return exchangesRates;
    }
}
