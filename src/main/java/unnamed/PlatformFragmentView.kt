/*
 * Inflates the platform screen's layout and keeps a binding to its views for the life of the view.
 * onCreateView inflates the layout and checks that each required child exists, throwing
 * NullPointerException that names the first one missing. It then stores a PlatformFragmentBinding,
 * which onDestroyView drops. The web view, loading holder and floating layout are read through
 * that binding, so they must only be used between those two calls.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import androidx.viewbinding.ViewBindings
import com.github.ybq.android.spinkit.SpinKitView

class PlatformFragmentView : PlatformBindingProvider {
    /**
     * Null before onCreateView and after onDestroyView; in those windows the non-null getters
     * below throw and getWebView returns null.
     */
    var binding: PlatformFragmentBinding? = null

    /**
     * Nothing is done on attach; all setup happens in onCreateView.
     */
    override fun onAttach(context: Context) {

    }

    /**
     * Clearing it means the binding no longer holds references to the destroyed views.
     */
    override fun onDestroyView() {
        binding = null
    }

    /**
     * The !! throws NullPointerException when this is read while binding is null.
     */
    val floatingLayout: ConstraintLayout
        get() = binding!!.floating
    override val platformWebView: WebView
        get() = binding!!.platformWebView
    override val loadingViewHolder: FrameLayout
        get() = binding!!.loadingViewHolder

    /** The platform's web view under the name the web page screen loads it by; null once the view is gone. */
    override fun getWebView(): WebView? = binding?.platformWebView

    /**
     * Returns null whatever the binding holds; the inflated root is only handed out by
     * onCreateView.
     */
    override fun getViewOrNull(): View? {
        return null
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
    ): View {
        // Inflated with attachToRoot false, so the returned root is not yet added to parent, which
        // only supplies layout parameters.
        val root =
            layoutInflater.inflate(R.layout.platform_fragment, parent, false)
        // Each lookup is checked before the next, so only the first missing ID is reported, in
        // this order: exit button, floating, floating title, loading holder, spinner, web view,
        // ticket icon, time.
        val exitBtn = ViewBindings.findChildViewById<View>(root, R.id.exit_btn) as ImageView?
        if (exitBtn == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.exit_btn
                    )
                )
            )
        } else {
            val floating = ViewBindings.findChildViewById<View>(root, R.id.floating) as ConstraintLayout?
            if (floating == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(
                            R.id.floating
                        )
                    )
                )
            } else {
                val floatingTitle = ViewBindings.findChildViewById<View>(root, R.id.floating_title) as TextView?
                if (floatingTitle == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            root.resources.getResourceName(
                                R.id.floating_title
                            )
                        )
                    )
                } else {
                    val loadingViewHolder =
                        ViewBindings.findChildViewById<View>(root, R.id.loading_view_holder) as FrameLayout?
                    if (loadingViewHolder == null) {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                root.resources.getResourceName(
                                    R.id.loading_view_holder
                                )
                            )
                        )
                    } else {
                        // The root cast comes after the first four checks, so a missing view among
                        // those is reported before a root that is not a RelativeLayout fails with
                        // ClassCastException.
                        val rootLayout = root as RelativeLayout
                        // Like the exit button and ticket icon, the spinner only has to exist; it
                        // is not stored in the binding.
                        val viewById = ViewBindings.findChildViewById<View>(root, R.id.platform_loading_spin_kit_view) as SpinKitView?
                        if (viewById == null) {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    root.resources.getResourceName(
                                        R.id.platform_loading_spin_kit_view
                                    )
                                )
                            )
                        } else {
                            val webView = ViewBindings.findChildViewById<View>(root, R.id.platform_web_view) as WebView?
                            if (webView == null) {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        root.resources.getResourceName(
                                            R.id.platform_web_view
                                        )
                                    )
                                )
                            } else {
                                val ticketIcon = ViewBindings.findChildViewById<View>(root, R.id.ticketIcon) as ImageView?
                                if (ticketIcon == null) {
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            root.resources.getResourceName(
                                                R.id.ticketIcon
                                            )
                                        )
                                    )
                                } else {
                                    val time = ViewBindings.findChildViewById<View>(root, R.id.time) as TextView?
                                    if (time == null) {
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                root.resources.getResourceName(
                                                    R.id.time
                                                )
                                            )
                                        )
                                    } else {
                                        // Stored only after every lookup has succeeded, so binding
                                        // is never left holding a partial set of views.
                                        binding = PlatformFragmentBinding(
                                            rootLayout,
                                            floating,
                                            floatingTitle,
                                            loadingViewHolder,
                                            webView,
                                            time
                                        )
                                        // The same root that the binding holds is returned for the
                                        // host to attach.
                                        return rootLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
