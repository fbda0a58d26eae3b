/*
 * Holds a public history entry: rank, deals and profit, plus country, nickname and flag, all
 * nullable with defaults.
 */
package com.api.core.backend.repositories.user.models.responses

data class CommonPublicHistoryResponse(
    var rank: Int? = 0,
    var deals: Int? = 0,
    var profit: Double? = 0.0,
    var country: String? = "",
    var nickname: String? = "",
    var flag: String? = ""
)
