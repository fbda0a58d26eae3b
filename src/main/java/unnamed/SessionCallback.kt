package unnamed

/**
 * The "log in" button of the dialog shown when the user is not in the platform's database: asks
 * the authorization screen to move to its login form.
 */
class SessionCallback(private val handler: LoginErrorHandler) : () -> Unit {
    override fun invoke() {
        handler.externalAuthTransitionUseCase.request(ScreenState.LOGIN)
    }
}
