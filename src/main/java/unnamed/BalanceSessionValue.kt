package unnamed

import kotlinx.coroutines.flow.Flow

class BalanceSessionValue(
    appData: AppData,
    val currencySignProvider: CurrencySignProvider,
) : SessionValueContract {
    override val key: SessionKey = SessionKey.USER_BALANCE_KEY

    override val flow: Flow<String>

    init {
        // currencySignProvider, later read through this, is assigned before init runs.
        flow = BalanceFlowValueSource(appData.userState, this)
    }
}
