package unnamed

/** What the sign-in screens hand over to the app's navigation: [openDuoAuth] opens the second-factor step. */
interface AuthCallbacks {
    fun openDuoAuth()
}
