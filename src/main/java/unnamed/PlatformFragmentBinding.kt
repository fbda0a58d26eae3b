package unnamed

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of layout/platform_fragment that PlatformFragmentView keeps: the floating bonus
 * window with its title and remaining time, the loading view's holder and the platform's web view.
 */
class PlatformFragmentBinding(
    private val rootView: RelativeLayout,
    val floating: ConstraintLayout,
    val floatingTitle: TextView,
    val loadingViewHolder: FrameLayout,
    val platformWebView: WebView,
    val time: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
