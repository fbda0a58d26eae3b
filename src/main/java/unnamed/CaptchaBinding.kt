package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/captcha_fragment: the dimmed overlay holding the captcha web view with its
 * progress bar, and the error block with its retry button.
 */
class CaptchaBinding(
    private val rootView: FrameLayout,
    val captchaFragmentWebViewContainer: FrameLayout,
    val captchaFragmentWebView: WebView,
    val commonProgressBar: ProgressBar,
    val errorBlock: View,
    val errorText: TextView,
    val activeBtn: Button,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): CaptchaBinding =
            bind(inflater.inflate(R.layout.captcha_fragment, parent, attachToParent))

        fun bind(view: View): CaptchaBinding = CaptchaBinding(
            view as FrameLayout,
            view.findViewById(R.id.captchaFragmentWebViewContainer)!!,
            view.findViewById(R.id.captchaFragmentWebView)!!,
            view.findViewById(R.id.commonProgressBar)!!,
            view.findViewById(R.id.errorBlock)!!,
            view.findViewById(R.id.errorText)!!,
            view.findViewById(R.id.activeBtn)!!,
        )
    }
}
