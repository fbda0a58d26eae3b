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
