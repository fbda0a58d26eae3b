package unnamed

/**
 * The currencies a new account can be opened in, and the one picked on the registration screen.
 */
interface RegistrationCurrenciesUseCase {
    /** Picks [currency] when it is one of the currencies offered. */
    suspend fun selectCurrency(currency: RegistrationCurrency)

    /** The picked currency, or the first one offered when none was picked yet. */
    fun getSelectedCurrency(): RegistrationCurrency

    /** The currencies offered, the selected one marked. */
    suspend fun getCurrencies(): ArrayList<RegistrationCurrency>
}
