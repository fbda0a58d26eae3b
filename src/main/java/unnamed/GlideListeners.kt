package unnamed

import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.WeakHashMap
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job

/** Glide listener of GlideImageKt.loadImage: a failed load runs [onLoadFailed] on [handler]'s thread. */
class LoadFailedListener(
    private val handler: Handler,
    private val onLoadFailed: () -> Unit,
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        handler.post { onLoadFailed() }
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) = false
}

/**
 * Glide listener of GlideImageKt.loadImageWithPlaceholder: a failed load of [url] shows
 * [placeholderRes] in [view] and then runs [onLoadFailed], both on [handler]'s thread.
 */
class PlaceholderFallbackListener(
    private val handler: Handler,
    private val view: ImageView,
    private val url: String?,
    @DrawableRes private val placeholderRes: Int,
    private val onLoadFailed: () -> Unit,
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        handler.post {
            view.setImageResource(placeholderRes)
            onLoadFailed()
        }
        return true
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) = false
}

/** Glide listener of GlideImageKt.loadImageUrl: a failed load of [url] shows [placeholderRes] in [view]. */
class ImageFallbackListener(
    private val view: ImageView,
    private val url: String?,
    @DrawableRes private val placeholderRes: Int,
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        view.post { view.setImageResource(placeholderRes) }
        return true
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) = false
}

private val viewJobs = WeakHashMap<View, Job>()

/**
 * The job that last called this for the view, if it is not the calling one; the calling coroutine's
 * job takes its place, so each reload of a view can cancel the one before it.
 */
suspend fun View.activeJob(): Job? {
    val current = coroutineContext[Job]
    val previous = synchronized(viewJobs) { viewJobs.put(this, current) }
    return previous?.takeIf { it !== current }
}
