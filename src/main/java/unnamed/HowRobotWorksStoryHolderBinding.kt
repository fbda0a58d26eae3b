package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * Binding of layout/how_robot_works_story_holder: a how-robot-works story page (progress segments,
 * cross, title, text, feature list, picture, action button); [HowRobotWorksStoryHolder] binds it.
 */
class HowRobotWorksStoryHolderBinding(
    private val rootView: ConstraintLayout,
    val actionButton: MaterialButton,
    val closeView: ImageView,
    val description: TextView,
    val featureList: LinearLayout,
    val image: ImageView,
    val progressList: LinearLayout,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/** The how-robot-works page's views: the holder the story pages with features take. */
typealias StoryHolderProvider = HowRobotWorksStoryHolder
