/*
 * Enumerates screener fields, each carrying the string resource id, checked by @StringRes, that
 * holds its display name.
 */
package com.solderex.common.model.screener

import androidx.annotation.StringRes
import ua.p_2

enum class Field(@StringRes val nameRes: Int) {
    default(p_2.G2),
    intradayprice(p_2.J2),
    intradaypricechange(p_2.E2),
    percentchange(p_2.F2),
    intradaymarketcap(p_2.D2),
    dayvolume(p_2.P2),
    fundnetassets(p_2.I2),
    returnonassets(p_2.Q2),
    forward_dividend_yield(p_2.H2),
}
