package unnamed

import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.api.core.backend.domain.models.resultModels.ResultError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Ties a social sign-in ([loader]) to the auth screen ([fragment]) that runs it: the screen's social
 * button starts it, a web sign-in's page goes over the screen's root, [socialLoginLoadingUseCase]
 * and the screen show the wait, and the session token found is turned into the app's login in
 * [screenScope]; a refused one goes to the screen's onAuthorizationError.
 */
class SocialAuthCallback(
    private val fragment: AuthorizationFragmentAbstract<*>,
    private val loader: SocialAuthStrategyBase,
    private val socialLoginLoadingUseCase: SocialLoginLoadingUseCase,
    val screenScope: CoroutineScope,
) : SocialAuthBinding {

    val rootView: ViewGroup get() = fragment.requireView() as ViewGroup

    override fun authButton(): View = (fragment.binding as SocialAuthBinding).authButton()

    fun onLoginStarted() = setLoading(true)

    fun onLoginReset() = setLoading(false)

    /** The sign-in page is up: the screen's own wait gives way to it. */
    fun onAccountsPageOpened() = fragment.showContent()

    fun onLeftAccountsPage() = fragment.showProgress()

    fun onHttpError(request: WebResourceRequest, errorResponse: WebResourceResponse) =
        fragment.onWebViewError(request, errorResponse)

    fun onLoginFinished(token: String) {
        screenScope.launch {
            val result = loader.authenticate(token, SocialProvider.SOCIAL_GOOGLE)
            setLoading(false)
            if (result is ResultError) fragment.onAuthorizationError(result, "", false)
        }
    }

    /** A native sign-in (GoogleSocialAuthUseCase) picked its account: the screen's wait starts again. */
    fun reset() {
        screenScope.launch { setLoading(true) }
    }

    fun hide() {
        screenScope.launch { setLoading(false) }
    }

    /** A refused native sign-in: the screen shows [error] for the account's [destination] e-mail. */
    fun showError(error: ResultError, destination: String, isLogin: Boolean) {
        screenScope.launch { fragment.onAuthorizationError(error, destination, isLogin) }
    }

    /** The captcha a native sign-in needs: [onOk] gets its token, [onCancel] runs when it is closed. */
    fun show(onCancel: () -> Unit, onOk: (String) -> Unit) {
        screenScope.launch { fragment.showCaptchaDialog(onCancel) { token -> onOk(token.toString()) } }
    }

    private fun setLoading(isLoading: Boolean) {
        socialLoginLoadingUseCase.show(isLoading)
        fragment.updateWebViewState(isLoading)
    }
}

/** Hands [callback]'s screen to this sign-in: its social button starts it, in the screen's scope. */
fun SocialAuthStrategyBase.load(callback: SocialAuthCallback) {
    coroutineScope = callback.screenScope
    (this as? SocialLoginWithWebView)?.attach(callback)
    bind(callback)
}
