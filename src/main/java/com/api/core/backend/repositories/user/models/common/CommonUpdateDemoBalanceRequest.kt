/*
 * Holds a token and a demo balance amount, which defaults to 10000 when not given.
 */
package com.api.core.backend.repositories.user.models.common

data class CommonUpdateDemoBalanceRequest(
    val token: String = "",
    val balance: Int = 10000
)
