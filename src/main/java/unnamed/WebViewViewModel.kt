package unnamed

/**
 * Passes appData up to WebPageState. The class is open so it can be subclassed.
 */
open class WebViewViewModel(
    appData: AppDataRepository,
    private val webViewCallbacks: WebViewCallbacks
) : WebPageState(appData)
