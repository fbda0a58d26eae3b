/*
 * Keeps separate balances for the real account and the demo account. Each balance holds an id, an
 * amount, a currency code and sign, and a type.
 */
package com.api.core.backend.domain.models.responseModels

data class CommonBalances(private var realBalance: AccountBalance, private var demoBalance: AccountBalance) {
    data class AccountBalance(
        val id: Long,
        val amount: Double,
        private val currencyCode: String,
        private val currencySign: String,
        val type: AccountType
    )

    companion object {
        /**
         * Placeholder demo balance with id 1, a zero amount, the currency code "DEMO" and type
         * DEMO.
         */
        private val DemoAccountBalanceStub =
            AccountBalance(
                id = 1,
                amount = 0.0,
                currencyCode = "DEMO",
                currencySign = "Đ",
                type = AccountType.DEMO
            )
    }
}
