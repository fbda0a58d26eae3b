package com.base.core.backend.modelsResponse

/** A push of new win percents, one [WinPercentChange] per asset code. */
class CommonWinPercentsChanged(val winPercents: List<WinPercentChange>) {
    data class WinPercentChange(val code: String, val winPercent: Int)
}
