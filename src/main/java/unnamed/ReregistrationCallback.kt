package unnamed

/**
 * What the re-registration screen hands over to the app: [start] opens the new account in the
 * default currency offered, [navigate] takes the confirmed account to the screens before
 * onboarding.
 */
interface ReregistrationCallback {
    suspend fun start(currency: RegistrationCurrency)

    fun navigate()
}
