package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Binding of layout/loading: a screen's placeholder while it loads, its title, subtitle, picture,
 * button and icon under two shimmers.
 */
class LoadingBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val loadingTitle: TextView,
    @JvmField val loadingSubtitle: TextView,
    @JvmField val loadingImage: ImageView,
    @JvmField val loadingButton: Button,
    @JvmField val loadingIcon: ImageView,
    @JvmField val shimmerTop: ShimmerFrameLayout,
    @JvmField val shimmerBottom: ShimmerFrameLayout,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoadingBinding {
            val root = inflater.inflate(R.layout.loading, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = LoadingBinding(
            view as LinearLayout,
            view.findViewById(R.id.loadingTitle)!!,
            view.findViewById(R.id.loadingSubtitle)!!,
            view.findViewById(R.id.loadingImage)!!,
            view.findViewById(R.id.loadingButton)!!,
            view.findViewById(R.id.loadingIcon)!!,
            view.findViewById(R.id.shimmerTop)!!,
            view.findViewById(R.id.shimmerBottom)!!,
        )
    }
}

/** The views a loading screen dims and the shimmers it runs while it loads (LoadingViewsHolder). */
interface LoadingViews {
    fun setBinding(binding: ViewBinding)

    fun getViews(): List<View>

    fun getShimmerViews(): List<ShimmerFrameLayout>
}
