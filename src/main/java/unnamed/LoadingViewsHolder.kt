/*
 * Holds a loading-state view binding and hands out its placeholder views and shimmer containers,
 * or empty lists until a LoadingBinding is set.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout

class LoadingViewsHolder : LoadingViews {
    private var binding: LoadingBinding? = null

    override fun setBinding(binding: ViewBinding) {
        // A binding of any other type clears the stored one rather than throwing, so both getters
        // then return empty lists.
        this.binding = binding as? LoadingBinding
    }

    override fun getViews(): List<View> {
        return binding?.let {
            listOf(
                it.loadingTitle,
                it.loadingSubtitle,
                it.loadingImage,
                it.loadingButton,
                it.loadingIcon
            )
        } ?: emptyList()
    }

    override fun getShimmerViews(): List<ShimmerFrameLayout> {
        return binding?.let {
            listOf(
                it.shimmerTop,
                it.shimmerBottom
            )
        } ?: emptyList()
    }
}
