package unnamed

/**
 * Passes appData up to WebPageState. The class is open so it can be subclassed.
 */
open class WebViewViewModel(
    appData: AppDataRepository,
    private val webViewCallbacks: WebViewCallbacks
) : WebPageState(appData) {

    /** The chrome client reported the page (its title): the page counts as loaded. */
    suspend fun onChromeClientEvent() = onLoaded()
}
