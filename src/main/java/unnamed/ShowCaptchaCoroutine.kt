/*
 * On the main thread, hides the progress bar and error block, then shows the captcha web view and
 * lets its container size to its content.
 */
package unnamed

import android.view.ViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CaptchaDialogUseCaseBase.showCaptcha(): Unit = withContext(Dispatchers.Main) {
    // With no binding nothing happens.
    binding?.apply {
        commonProgressBar.hide()
        errorBlock.hide()

        captchaFragmentWebView.show()
        // Assigning the params back, not just mutating them, makes the view apply the new height.
        captchaFragmentWebViewContainer.layoutParams =
            (captchaFragmentWebViewContainer.layoutParams as ViewGroup.LayoutParams).apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
    }
}
