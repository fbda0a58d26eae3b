package unnamed

/**
 * What the sign-in screens hand over to the app's navigation (AuthorizationCallbacksImpl):
 * [openDuoAuth] opens the second-factor step and [closeDuoAuth] leaves it, [startAsync] the first
 * screen of a user who signed in, [onRegistrationComplete] the one after a registration; the
 * registration steps go on to the [RegistrationCallback].
 */
interface AuthCallbacks : RegistrationCallback {
    fun openDuoAuth()

    fun closeDuoAuth()

    suspend fun startAsync()

    suspend fun onRegistrationComplete()

    fun switchToLogin()

    fun switchToRegistration()

    fun openForgotPassword()
}

/** AuthCallbacks under the name its implementation takes. */
typealias AuthorizationCallbacks = AuthCallbacks

/** The steps of a registration or login that the app follows. */
interface RegistrationCallback {
    fun onRegistrationStarted()
    fun onRegistrationFailed()
    fun onRegistrationCancelled()
    fun onLoginStarted()
    fun onLoginFailed()
    fun onVerificationRequired()
}
