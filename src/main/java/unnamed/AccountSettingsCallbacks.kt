package unnamed

/** Where the account tab's settings part leads. */
interface AccountSettingsCallbacks {
    fun logout()

    fun openChat()

    fun openFeedback()

    fun openSettings()
}

/** What the account tab's settings part asks of its view model. */
abstract class AccountSettingsActions : BaseViewModel() {
    abstract fun onLogoutClick()

    abstract fun onRateUsClick()

    abstract fun onFeedbackClick()

    /** The settings row. */
    abstract fun onSubmit()
}
