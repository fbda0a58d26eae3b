package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding of layout/activation_big_stories_part: the activation's row of story cards. */
class ActivationBigStoriesPartBinding(
    private val rootView: RecyclerView,
    val activationBigStoriesRecycler: RecyclerView,
) : ViewBinding {
    override fun getRoot(): RecyclerView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivationBigStoriesPartBinding {
            val root = inflater.inflate(R.layout.activation_big_stories_part, parent, false) as RecyclerView
            if (attachToParent) parent?.addView(root)
            return ActivationBigStoriesPartBinding(root, root)
        }
    }
}
