package unnamed

/** What the welcome chat hands to the app: leaving the chat and the account choices made in it. */
interface WelcomeChatCallback {
    fun onSkip()
    fun onComplete()
    fun onNotOurAccountClicked()
    fun onLoginClicked()
    fun onLoginAndSync()
    fun onCloseClicked()
}
