package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/story_feature_item_view: one row of a story's feature list.
 */
class StoryFeatureItemViewBinding(
    private val rootView: LinearLayout,
    val featureIcon: ImageView,
    val featureText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StoryFeatureItemViewBinding {
            val view = inflater.inflate(R.layout.story_feature_item_view, parent, false)
            if (attachToParent) parent!!.addView(view)
            return StoryFeatureItemViewBinding(
                view as LinearLayout,
                view.findViewById(R.id.feature_icon)!!,
                view.findViewById(R.id.feature_text)!!,
            )
        }
    }
}
