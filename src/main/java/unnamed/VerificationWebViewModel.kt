package unnamed

/** The view model of a web page that leads to the verification (BaseWebViewFragment3). */
typealias VerificationWebViewModel = WebViewModel

/**
 * A web page's view model that, when the page reaches the verification, shows its loading and
 * then opens the verification through [callback].
 */
interface CallbackViewModel {
    val callback: NavigationToVerificationCallback

    fun showLoading()
}
