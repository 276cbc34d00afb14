/*
 * Holds the list of MarketTimes groups that sit under a response's finance field.
 */
package com.solderex.common.api.yahoo.response.markettime

data class Finance(
    val marketTimes: List<MarketTimes>
)
