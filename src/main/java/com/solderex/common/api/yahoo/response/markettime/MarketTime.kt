package com.solderex.common.api.yahoo.response.markettime

import jd.c_2

/**
 * Duration is nullable, so a missing duration list must be handled.
 */
data class MarketTime(
    val id: String,
    @field:c_2("yfit_market_status")
    val marketStatus: String,
    val duration: List<Duration>?
)
