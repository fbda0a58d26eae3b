package unnamed

// What the routers' navigators (DialogNavigator, DialogNavigatorImpl, DialogRouterPresenter,
// RouterNavigator, RouterScreenNavigator, RouterDismissListener, RouterViewModel) offer their
// screens. Their supertypes are declared nowhere, and where the name they give is taken by another
// class here (DialogNavigator, Navigator, ScreenNavigator) the interface is named <name>Api.

/** The asset selection's way out to its dialog screen ([DialogNavigator]). */
interface AssetSelectionCallbacks {
    fun openDialogScreen()
}

/** The dialog screens under the name the dialog navigator takes them by. */
typealias DialogScreens = DialogScreensProvider

/** Opens the dialog screen, or the support chat from a named screen ([DialogNavigatorImpl]). */
interface DialogNavigatorApi {
    fun showDialog()
    fun openScreen(screenName: String)
}

/** Opens the dialog screen ([DialogRouterPresenter]). */
interface DialogPresenterApi {
    fun openDialog()
}

/** Back and dismiss of a screen shown over another ([RouterDismissListener]). */
interface DismissCallback {
    fun onBack()
    fun onDismiss()
}

/** A view model that closes its screen through the router ([RouterViewModel]). */
interface RouterViewModelApi : DismissCallback

/** Goes back one screen ([RouterNavigator]). */
interface BackNavigatorApi {
    fun navigateBack()
}

/** Opens the start screen, or closes the current one ([RouterScreenNavigator]). */
interface ScreenNavigatorApi {
    fun openStartScreen()
    fun close()
}

/** Finishes the chain and shows the start screen ([ScreenNavigator]). */
interface NavigatorApi {
    fun navigateToStart()
}
