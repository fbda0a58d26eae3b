/*
 * Describes a deposit result with the amount as text, plus an optional USD amount, currency and
 * currency id, and a status.
 */
package com.api.core.backend.domain.models.responseModels

data class CommonMakeDeposit(
    val amount: String,
    val amountUSD: String?,
    val currency: String?,
    val currencyId: Int?,
    val status: String
) {
    /**
     * Shorthand for a successful deposit: it leaves amountUSD and currencyId null and sets status
     * to "successful".
     */
    constructor(amount: String, currency: String?)
            : this(amount, null, currency, null, "successful")
}
