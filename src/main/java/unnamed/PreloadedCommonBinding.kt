package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/preloaded_common: the toolbar, the holder the preloaded web view goes in, and
 * over it the loading holder with its reload button.
 */
class PreloadedCommonBinding(
    private val rootView: LinearLayout,
    val preloadedCommonWebViewToolbar: Toolbar,
    val preloadedCommonViewHolder: FrameLayout,
    val preloadedCommonLoadingViewHolder: FrameLayout,
    val preloadedCommonReloadButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): PreloadedCommonBinding {
            val view = inflater.inflate(R.layout.preloaded_common, container, false)
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return PreloadedCommonBinding(
                view as LinearLayout,
                find(R.id.preloaded_common_web_view_toolbar),
                find(R.id.preloaded_common_view_holder),
                find(R.id.preloaded_common_loading_view_holder),
                find(R.id.preloaded_common_reload_button),
            )
        }
    }
}
