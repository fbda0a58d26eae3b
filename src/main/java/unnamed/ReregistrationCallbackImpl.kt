package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The re-registration screen's hand-over: the currency offered by default is the one the new
 * account opens in, and the confirmed account goes on to the app's first screen, as a registration's
 * does (AuthorizationCallbacksImpl).
 */
class ReregistrationCallbackImpl(
    private val currencies: RegistrationCurrenciesUseCase,
    private val callbacks: AuthorizationCallbacksImpl,
) : ReregistrationCallback {
    override suspend fun start(currency: RegistrationCurrency) {
        currencies.selectCurrency(currency)
    }

    override fun navigate() {
        AppScope.launch(Dispatchers.Main) { callbacks.navigateToFirstScreen(loggedIn = true) }
    }
}
