package unnamed

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Load image URL over a placeholder, fading the image in (the cross-fade of the other loaders).
 *
 * @param url Image URL
 * @param placeholderRes Shown until the image is loaded
 */
fun ImageView.loadWithFadeIn(url: String?, @DrawableRes placeholderRes: Int) {
    Glide.with(this)
        .load(url)
        .placeholder(placeholderRes)
        .transition(DrawableTransitionOptions.withCrossFade(getDefaultOptions()))
        .into(this)
}
