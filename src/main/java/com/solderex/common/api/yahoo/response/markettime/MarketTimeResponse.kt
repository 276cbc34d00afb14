/*
 * Top of the nesting: finance holds marketTimes, which hold marketTime entries.
 */
package com.solderex.common.api.yahoo.response.markettime

data class MarketTimeResponse(
    val finance: Finance
)
