/*
 * One group of MarketTime entries, nested one level inside Finance.
 */
package com.solderex.common.api.yahoo.response.markettime

data class MarketTimes(
    val marketTime: List<MarketTime>
)
