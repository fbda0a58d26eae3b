/*
 * Abstract WebViewViewModel base that forwards the repository and web callbacks, and keeps a
 * public navigation callback.
 */
package unnamed

abstract class BaseWebViewViewModel(
    appDataRepository: AppDataRepository,
    webViewCallbacks: WebViewCallbacks,
    callback: NavigationCallback
) : WebViewViewModel(appData = appDataRepository, webViewCallbacks = webViewCallbacks) {

    val callback: NavigationCallback = callback
}
