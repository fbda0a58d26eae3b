package unnamed

/**
 * The currency signs of the user's profile; empty while no user is loaded.
 */
class CurrencySignProviderBase(
    private val appData: AppData,
    private val accountModeSelectionUseCase: AccountModeSelectionUseCase,
) : CurrencySignProvider {
    override fun getCurrencySign(isDemo: Boolean): String {
        val user = appData.userState.value ?: return ""
        return if (isDemo) user.demoCurrencySign else user.currencySign
    }

    override fun getCurrencyCode(isReal: Boolean): String =
        if (isReal) appData.currencyState.value else appData.currencyFlow.value

    override fun getCurrentSign(): String =
        getCurrencySign(accountModeSelectionUseCase.observeAccountMode().value != AccountMode.REAL)
}
