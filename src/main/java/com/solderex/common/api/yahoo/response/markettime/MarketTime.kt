/*
 * One market's id, status and durations; duration may be null, and status reads the
 * yfit_market_status key.
 */
package com.solderex.common.api.yahoo.response.markettime

import com.google.gson.annotations.SerializedName

data class MarketTime(
    val id: String,
    @field:SerializedName("yfit_market_status")
    val marketStatus: String,
    val duration: List<Duration>?
)
