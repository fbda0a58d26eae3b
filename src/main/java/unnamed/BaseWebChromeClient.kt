package unnamed

/**
 * The web page screens' chrome client as WebViewFragment and the platform's clients name it: a
 * [CustomWebChromeClient] whose [ScreenEvent]s (progress, the end of a full-screen custom view)
 * the screen reacts to.
 */
abstract class BaseWebChromeClient(
    showAlertDialogUseCase: ShowAlertDialogUseCase,
) : CustomWebChromeClient(showAlertDialogUseCase) {

    sealed interface ScreenEvent {
        data class OnProgressChanged(val progress: Int) : ScreenEvent

        data object HideCustomView : ScreenEvent
    }
}

/** The same client under the name its subclasses use. */
typealias WebChromeClientBase = BaseWebChromeClient
