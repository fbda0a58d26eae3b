package unnamed

/** Opens the app-level screens ([AppNavigator]). */
interface Navigator {
    fun openActivationAccount()
    fun openDialogScreen()
    fun openMainScreen()
    fun openSettingsScreen()
    fun openProfileScreen()
    suspend fun startBetOnOptions()
    fun openDialogInfo()
}
