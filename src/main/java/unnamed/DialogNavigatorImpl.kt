/*
 * Sends dialog requests to the router. showDialog puts the dialog screen over the current stack.
 * openScreen stores the name in currentScreen, calls backTo(null), and then opens chat without
 * clearing the container.
 */
package unnamed

class DialogNavigatorImpl(
    private val dialogScreens: DialogScreens,
    private val routerApi: Router,
    private val screensProvider: ScreensProvider,
    private val screenToChatTransitionProvider: ScreenToChatTransitionProvider,
) : DialogNavigatorApi {

    override fun showDialog() {
        val screen = dialogScreens.dialogScreen()
        routerApi.navigateTo(screen, clearContainer = false)
    }

    override fun openScreen(screenName: String) {
        screenToChatTransitionProvider.currentScreen.value = screenName
        routerApi.backTo(null)
        routerApi.navigateTo(screensProvider.chat(), false)
    }
}
