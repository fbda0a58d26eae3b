package unnamed

/**
 * What a web page screen's view model is handed for the page's own actions (WebViewViewModel and
 * its subclasses take it); none of its callers calls a member yet.
 */
interface WebViewCallbacks

/** The web page view models' base under the name WebViewViewModel extends. */
typealias WebPageState = WebViewModel
