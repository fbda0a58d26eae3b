/*
 * Opens a dialog by taking the dialog screen from its provider and navigating the router to it,
 * passing false as the second argument.
 */
package unnamed

class DialogRouterPresenter(router: Router, dialogScreensProvider: DialogScreensProvider,
                                       screensProvider: ScreensProvider) :
    RouterDismissListener(router), DialogPresenterApi {
    
    val dialogScreens: DialogScreensProvider = dialogScreensProvider
    val screens: ScreensProvider = screensProvider
    val router2: Router = router
    
    override fun openDialog() {
        val screen = dialogScreens.dialogScreen()
        router2.navigateTo(screen, false)
    }
}
