package unnamed

/**
 * View model of the account tab. Its content lives in the parts, each with its own view model; the
 * screen itself only leads to the account page through [accountCallbacks].
 */
class AccountViewModel(
    private val accountCallbacks: AccountCallbacks,
) : BaseViewModel() {
    fun openAccount() {
        accountCallbacks.openAccount()
    }
}
