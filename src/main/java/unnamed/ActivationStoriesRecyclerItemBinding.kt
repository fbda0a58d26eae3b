package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of layout/activation_stories_recycler_item: one story card (picture and name). */
class ActivationStoriesRecyclerItemBinding(
    private val rootView: FrameLayout,
    val activationStoriesRecyclerItemContainer: FrameLayout,
    val activationStoriesRecyclerItemImage: ImageView,
    val activationStoriesRecyclerItemName: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivationStoriesRecyclerItemBinding {
            val root = inflater.inflate(R.layout.activation_stories_recycler_item, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return ActivationStoriesRecyclerItemBinding(
                root, root,
                root.findViewById<ImageView>(R.id.activationStoriesRecyclerItemImage)!!,
                root.findViewById<TextView>(R.id.activationStoriesRecyclerItemName)!!,
            )
        }
    }
}

/** The card binding BindingViewHolder keeps (ActivationStoriesAdapter's rows). */
typealias ItemBinding = ActivationStoriesRecyclerItemBinding

/** A card's tap, handed to ActivationStoriesAdapter (the big stories' view model's onItemClick). */
typealias ItemClickRef = (ListItem) -> Unit
