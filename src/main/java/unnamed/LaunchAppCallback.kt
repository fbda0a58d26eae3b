package unnamed

/** Where the launch screen goes once the app has started ([FeatureLaunchAppCallbackImpl]). */
interface LaunchAppCallback {
    fun navigateToRegistration()
    fun onLaunchRegister()
    fun navigateToHome()
    fun navigateToStub()
    fun navigateToLogin()
    fun navigateToWelcome()
    fun navigateToTutorial()
    fun navigateToChat()
    fun navigateToSelectHaveAccount()
    fun navigateToReRegistration()
}
