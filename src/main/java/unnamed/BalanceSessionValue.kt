/*
 * Session value for the user balance key; its flow formats balances from the app user state using
 * this provider.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class BalanceSessionValue(
    appData: AppData,
    val currencySignProvider: CurrencySignProvider,
) : SessionValue {
    override val key: SessionKey = SessionKey.USER_BALANCE_KEY

    override val valueFlow: Flow<String>

    init {
        valueFlow = BalanceFlowValueSource(appData.userState, this)
    }
}
