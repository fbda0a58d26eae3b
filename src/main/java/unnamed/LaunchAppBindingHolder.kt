/*
 * Inflates the launch-app fragment layout and checks that its four required child views exist
 * before wrapping three of them and the root in a LaunchAppBinding. The binding lives from
 * createView until clearBinding. getProgressInnerText returns null outside that window, while the
 * other two getters use !! and throw there.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

class LaunchAppBindingHolder : ViewBindingFragment {
    var binding: LaunchAppBinding? = null
    override fun clearBinding() {
        binding = null
    }

    override fun getProgressInnerText(): TextView? {
        return binding?.progressInnerText
    }

    override fun getProgressLayout(): ImageView {
        return binding!!.progressLayout
    }

    override fun getTitleLaunchApp(): TextView {
        return binding!!.titleLaunchApp
    }

    /**
     * Inflates without attaching to container. Each lookup runs only after the previous one
     * succeeded. icon_app is required to exist but is not stored in the binding.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_launch_app, container, false)
        // Holds the id checked last, so a failed lookup reports the missing view.
        var missingId = R.id.icon_app
        if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
            missingId = R.id.progress_inner_text
            val textView = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (textView != null) {
                missingId = R.id.progress_layout
                val imageView = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (imageView != null) {
                    missingId = R.id.title_launch_App
                    val textView2 = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (textView2 != null) {
                        // Assumes the layout's root is a ConstraintLayout; any other root type
                        // throws ClassCastException here.
                        val rootView = view as ConstraintLayout
                        binding = LaunchAppBinding(rootView, textView, imageView, textView2)
                        return rootView
                    }
                }
            }
        }
        // Reached when any lookup fails; missingId still holds the id that was being checked, for
        // example progress_layout when icon_app and progress_inner_text were found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
