package unnamed

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.api.core.backend.domain.models.resultModels.ResultError

/**
 * What a social sign-in ([SocialAuthCallback]) and the navigation tell an auth screen
 * (AuthorizationFragmentAbstract): its wait and its content, a refused sign-in for [email],
 * a failed page, the captcha to solve, and the screen coming to the front or leaving it.
 */
interface AuthorizationEvents {
    fun showContent()

    fun showProgress()

    fun onAuthorizationError(error: ResultError, email: String, hasAdditionalAction: Boolean)

    fun onWebViewError(request: WebResourceRequest, errorResponse: WebResourceResponse)

    fun showCaptchaDialog(dismissAction: () -> Unit, successAction: (Any?) -> Unit)

    fun onShow()

    fun onHide()
}
