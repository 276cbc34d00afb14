/*
 * Pairs hrs and mins values of one duration entry, both as strings.
 */
package com.solderex.common.api.yahoo.response.markettime

data class Duration(
    val hrs: String,
    val mins: String
)
