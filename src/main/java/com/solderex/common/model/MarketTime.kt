/*
 * Market time with an enum status and a kotlin.time Duration instead of strings.
 */
package com.solderex.common.model

import kotlin.time.Duration

data class MarketTime(
    val id: String,
    val status: Status,
    val duration: Duration
) {
    enum class Status {
        WILL_OPEN,
        WILL_CLOSE,
        CLOSED
    }
}
