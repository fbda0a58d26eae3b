/*
 * Converts the parsed account list into common accounts. Each missing field is filled with a
 * default rather than dropping the account: id 0, currency usd, amount 0.0.
 */
package com.welmefen.core.backend.modelsResponse

import com.api.core.backend.domain.models.responseModels.AccountType
import com.api.core.backend.domain.models.responseModels.CommonAccount
import com.api.core.backend.domain.models.responseModels.CommonAccounts
import unnamed.ResultData

internal class GetAccountsResponseImpl : ResultData<CommonAccounts> {

    private var data: InnerData? = null

    override fun toCommonModel(): Any {
        return CommonAccounts(
            accounts = data?.accounts?.map {
                CommonAccount(
                    id = it.id ?: 0,
                    currency = it.currency ?: "usd",
                    type = if (it.type == "demo") AccountType.DEMO else AccountType.REAL,
                    amount = it.balance?.amount ?: 0.0
                )
            } ?: emptyList()
        )
    }

    class InnerData(
        var accounts: List<Account>
    )

    class Account(
        var balance: Balance?,
        var currency: String?,
        var id: Long?,
        var type: String?
    )

    class Balance(
        var amount: Double
    )
}
