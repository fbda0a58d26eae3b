/*
 * Maps navigation requests onto a NavigationRouter. The main screen opens with the default
 * transition, the two dialogs come from dialogScreensProvider, and back and dismiss are forwarded
 * unchanged.
 */
package unnamed

class RouterNavigator2(
    val router: NavigationRouter,
    val dialogScreensProvider: DialogScreensProvider,
    val screensProvider: ScreensProvider
) : RouterNavigator {

    override fun openScreen() {
        router.navigateTo(screensProvider.mainScreen(), false, NavigationTransition.DEFAULT)
    }

    override fun goBack() {
        router.back()
    }

    override fun showDialogOne() {
        router.showDialog(dialogScreensProvider.dialogOneScreen(), false)
    }

    override fun showDialogTwo() {
        router.showDialog(dialogScreensProvider.dialogTwoScreen(), false)
    }

    override fun onDismiss() {
        router.dismissDialog()
    }
}
