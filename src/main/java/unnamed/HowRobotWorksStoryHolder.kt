/*
 * Inflates the how-robot-works story layout, binds its seven required child views, and exposes
 * them through the StoryHolder properties. createView must run before any property is read, and
 * clearBinding drops the binding afterward; reading a property with no binding fails in
 * requireBinding. If any required child is absent, createView throws a NullPointerException naming
 * the missing view's resource.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton

class HowRobotWorksStoryHolder : StoryHolder {

    /**
     * Set by createView and cleared by clearBinding; null outside that span.
     */
    var binding: HowRobotWorksStoryHolderBinding? = null

    /**
     * With attachToRoot false the parent only supplies layout params, and the caller adds the
     * returned root view.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.how_robot_works_story_holder, parent, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = R.id.action_button
        val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (actionButton != null) {
            id = R.id.close_view
            val closeView = ViewBindings.findChildViewById<ImageView>(view, id)
            if (closeView != null) {
                id = R.id.description
                val description = ViewBindings.findChildViewById<TextView>(view, id)
                if (description != null) {
                    id = R.id.feature_list
                    val featureList = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (featureList != null) {
                        id = R.id.image
                        val image = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (image != null) {
                            id = R.id.progress_list
                            val progressList = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (progressList != null) {
                                id = R.id.title
                                val title = ViewBindings.findChildViewById<TextView>(view, id)
                                if (title != null) {
                                    // Reached only when all seven lookups succeeded; the cast
                                    // requires the layout's root to be a ConstraintLayout.
                                    this.binding = HowRobotWorksStoryHolderBinding(
                                        view as ConstraintLayout,
                                        actionButton,
                                        closeView,
                                        description,
                                        featureList,
                                        image,
                                        progressList,
                                        title,
                                    )
                                    return requireBinding().root
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the first missing one; for example, a missing
        // description reports the resource name of R.id.description.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * After this every view property below throws until createView runs again.
     */
    override fun clearBinding() {
        binding = null
    }

    override val actionButton: MaterialButton get() = requireBinding().actionButton
    override val closeView: ImageView get() = requireBinding().closeView
    override val description: TextView get() = requireBinding().description
    override val root: ConstraintLayout get() = requireBinding().root
    override val image: ImageView get() = requireBinding().image
    /**
     * actionsLayout is served by the feature_list view.
     */
    override val actionsLayout: LinearLayout get() = requireBinding().featureList
    override val title: TextView get() = requireBinding().title

    /**
     * Throws IllegalArgumentException when called before createView or after clearBinding.
     */
    fun requireBinding(): HowRobotWorksStoryHolderBinding = requireNotNull(binding)

    override val progressList: LinearLayout get() = requireBinding().progressList
}
