/*
 * Holds one account's id, currency, real or demo type and mutable amount, and checks whether the
 * account fits the selected account mode.
 */
package com.api.core.backend.domain.models.responseModels

import unnamed.AccountMode

/**
 * Represents Account model of the app
 */
data class CommonAccount(
    val id: Long,
    val currency: String,
    val type: AccountType,
    var amount: Double
) {
    fun matchesAccountMode(accountModeSelection: AccountMode, accountId: Long?): Boolean {
        // DEMO mode matches any demo account and ignores accountId. In any other mode, the account
        // matches only when accountId equals its id. For example, a non-demo mode with accountId 5
        // matches only the account with id 5.
        return when {
            accountModeSelection == AccountMode.DEMO -> type == AccountType.DEMO
            // A null accountId skips run, so the comparison gives null and the check falls through
            // to false.
            accountId?.run { accountId == id } == true -> true
            else -> false
        }
    }
}
