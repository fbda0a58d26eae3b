/*
 * Handles the asset-selection callback for opening a dialog by asking DialogScreens for the screen
 * and navigating to it through the router.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi

class DialogNavigator(
    private val reporter: ReporterApi,
    private val router: Router,
    private val screensProvider: ScreensProvider,
    private val dialogScreens: DialogScreens,
) : AssetSelectionCallbacks {

    override fun openDialogScreen() {
        val screen = dialogScreens.dialogScreen()
        router.navigateTo(screen, false)
    }
}
