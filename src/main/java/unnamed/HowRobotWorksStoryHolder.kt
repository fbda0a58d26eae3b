package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton

/**
 * Holds the binding for the story layout; every accessor goes through requireBinding, so all of
 * them throw once unbind has run.
 */
class HowRobotWorksStoryHolder : StoryHolder {

    var binding: HowRobotWorksStoryHolderBinding? = null

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.how_robot_works_story_holder, parent, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = R.id.action_button
        val actionButton = ViewLookup.findChildViewById(view, id) as MaterialButton?
        if (actionButton != null) {
            id = R.id.close_view
            val closeView = ViewLookup.findChildViewById(view, id) as ImageView?
            if (closeView != null) {
                id = R.id.description
                val description = ViewLookup.findChildViewById(view, id) as TextView?
                if (description != null) {
                    id = R.id.feature_list
                    val featureList = ViewLookup.findChildViewById(view, id) as LinearLayout?
                    if (featureList != null) {
                        id = R.id.image
                        val image = ViewLookup.findChildViewById(view, id) as ImageView?
                        if (image != null) {
                            id = R.id.progress_list
                            val progressList = ViewLookup.findChildViewById(view, id) as LinearLayout?
                            if (progressList != null) {
                                id = R.id.title
                                val title = ViewLookup.findChildViewById(view, id) as TextView?
                                if (title != null) {
                                    // The root cast assumes the layout's top-level view is a
                                    // ConstraintLayout; any other root throws ClassCastException
                                    // here.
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
        // Reached only when a lookup returned null; id still holds that view, e.g. title when
        // every earlier one was found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun unbind() {
        // Drops the view references; any getter called afterwards throws.
        binding = null
    }

    override fun getActionButton(): MaterialButton = requireBinding().actionButton
    override fun getCloseView(): ImageView = requireBinding().closeView
    override fun getDescription(): TextView = requireBinding().description
    override fun getRoot(): ConstraintLayout = requireBinding().root
    override fun getImage(): ImageView = requireBinding().image
    override fun getFeatureList(): LinearLayout = requireBinding().featureList
    override fun getTitle(): TextView = requireBinding().title

    /**
     * Throws IllegalArgumentException before createView and after unbind, when binding is null.
     */
    fun requireBinding(): HowRobotWorksStoryHolderBinding = requireNotNull(binding)

    override fun getProgressList(): LinearLayout = requireBinding().progressList
}
