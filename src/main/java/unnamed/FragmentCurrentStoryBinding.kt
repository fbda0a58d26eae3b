package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/fragment_current_story: an activation story page (progress segments, cross,
 * title, text, picture).
 */
class FragmentCurrentStoryBinding(
    private val rootView: ConstraintLayout,
    val closeView: ImageView,
    val description: TextView,
    val image: ImageView,
    val progressList: LinearLayout,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCurrentStoryBinding {
            val view = inflater.inflate(R.layout.fragment_current_story, parent, false)
            if (attachToParent) parent!!.addView(view)
            return FragmentCurrentStoryBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.close_view)!!,
                view.findViewById(R.id.description)!!,
                view.findViewById(R.id.image)!!,
                view.findViewById(R.id.progress_list)!!,
                view.findViewById(R.id.title)!!,
            )
        }
    }
}
