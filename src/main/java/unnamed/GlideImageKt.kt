package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.material.imageview.ShapeableImageView
import java.util.concurrent.ExecutionException
import kotlin.time.Duration
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Default cross-fade factory for Glide image loading
 * Uses a 300ms crossfade animation
 */
@get:JvmName("defaultCrossFadeFactory")
private val defaultOptions: DrawableCrossFadeFactory by lazy {
    // The fade takes 300 ms. With cross-fading on, the previous drawable fades out while the new
    // one fades in.
    DrawableCrossFadeFactory.Builder(300)
        .setCrossFadeEnabled(true)
        .build()
}

/**
 * Get the default cross-fade factory
 */
fun getDefaultOptions(): DrawableCrossFadeFactory = defaultOptions

/**
 * Find Activity from Context by walking the ContextWrapper chain
 */
fun findActivity(context: Context): Activity? {
    var current = context
    // Activity is itself a ContextWrapper, so it is checked inside the loop. The walk returns null
    // once it reaches a context that is not a wrapper.
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

/**
 * Get Drawable from URL
 * Blocks until loaded - call in background thread
 *
 * @param url Image URL
 * @return Drawable object
 * @throws InterruptedException If waiting thread is interrupted
 * @throws ExecutionException If loading fails
 */
@Throws(InterruptedException::class, ExecutionException::class)
fun Context.loadDrawable(url: String): Drawable {
    return Glide.with(this)
        .asDrawable()
        .load(url)
        .submit()
        .get()
}

/**
 * Load image URL with the default crossfade
 *
 * @param url Image URL
 * @param onLoadFailed Passed to the request listener with a main-thread handler
 */
fun ImageView.loadImage(url: String?, onLoadFailed: () -> Unit = {}) {
    // The handler targets the main looper whatever thread calls this, so the listener has a way
    // back to the UI thread.
    val handler = Handler(Looper.getMainLooper())
    Glide.with(this)
        .load(url)
        .centerCrop()
        .transition(DrawableTransitionOptions.withCrossFade(getDefaultOptions()))
        .listener(LoadFailedListener(handler, onLoadFailed))
        .into(this)
}

/**
 * Load image URL with the default crossfade and a fallback resource
 *
 * @param url Image URL
 * @param placeholderRes Resource ID handed to the request and its listener
 * @param onLoadFailed Passed to the request listener with a main-thread handler
 */
fun ImageView.loadImageWithPlaceholder(
    url: String?,
    @DrawableRes placeholderRes: Int,
    onLoadFailed: () -> Unit = {}
) {
    val handler = Handler(Looper.getMainLooper())
    Glide.with(this)
        .load(url)
        .centerCrop()
        .transition(DrawableTransitionOptions.withCrossFade(getDefaultOptions()))
        .placeholder(placeholderRes)
        .listener(PlaceholderFallbackListener(handler, this, url, placeholderRes, onLoadFailed))
        .into(this)
}

/**
 * Load image URL without extra transition
 *
 * @param imageUrl Image URL
 */
fun ImageView.loadImageDefault(imageUrl: String) {
    Glide.with(this)
        .load(imageUrl)
        .dontAnimate()
        .into(this)
}

/**
 * Use local resource
 *
 * @param resourceId Resource ID
 */
fun ImageView.loadResource(@RawRes @DrawableRes resourceId: Int) {
    Glide.with(this)
        .asDrawable()
        .load(resourceId)
        .into(this)
}

/**
 * Use local resource with the default crossfade
 *
 * @param resourceId Resource ID
 * @param priority Loading priority
 */
fun ImageView.loadWithPriority(
    @RawRes @DrawableRes resourceId: Int,
    priority: Priority = Priority.NORMAL
) {
    Glide.with(this)
        .load(resourceId)
        .priority(priority)
        .transition(DrawableTransitionOptions.withCrossFade(getDefaultOptions()))
        .into(this)
}

/**
 * Load URL with the default crossfade
 *
 * @param url Image URL
 */
fun ImageView.loadUrl(url: String?) {
    Glide.with(this)
        .load(url)
        .transition(DrawableTransitionOptions.withCrossFade(getDefaultOptions()))
        .into(this)
}

/**
 * Load image into a ShapeableImageView with a 300ms transition
 *
 * @param url Image URL
 * @param placeholderRes Resource ID handed to the request
 */
fun ShapeableImageView.loadRoundedImage(url: String?, @DrawableRes placeholderRes: Int) {
    // This uses its own factory with cross-fading off. The new image fades in over the
    // placeholder, which is not faded out.
    Glide.with(this)
        .asDrawable()
        .load(url)
        .placeholder(placeholderRes)
        .transition(
            DrawableTransitionOptions()
                .crossFade(
                    DrawableCrossFadeFactory.Builder(300)
                        .setCrossFadeEnabled(false)
                        .build()
                )
        )
        .into(this)
}

/**
 * Load resource with the default crossfade
 *
 * @param resourceId Resource ID
 * @param placeholderRes Resource ID handed to the request
 */
fun ImageView.loadImageResource(resourceId: Int?, @DrawableRes placeholderRes: Int) {
    Glide.with(this)
        .load(resourceId)
        .transition(DrawableTransitionOptions.withCrossFade(getDefaultOptions()))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholderRes)
        .into(this)
}

/**
 * Load image URL with the default crossfade and a fallback listener
 *
 * @param url Image URL
 * @param placeholderRes Resource ID handed to the request and its listener
 */
fun ImageView.loadImageUrl(url: String?, @DrawableRes placeholderRes: Int) {
    Glide.with(this)
        .load(url)
        .transition(DrawableTransitionOptions.withCrossFade(getDefaultOptions()))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholderRes)
        .listener(ImageFallbackListener(this, url, placeholderRes))
        .into(this)
}

/**
 * Preload image to cache
 *
 * @param resourceId Resource ID to preload
 * @param priority Loading priority
 */
fun Context.preloadResource(@RawRes @DrawableRes resourceId: Int, priority: Priority) {
    Glide.with(this)
        .load(resourceId)
        .priority(priority)
        .preload()
}

/**
 * Preload image to cache
 *
 * @param url Image URL
 * @param priority Loading priority
 */
fun Context.preloadUrl(url: String?, priority: Priority) {
    Glide.with(this)
        .load(url)
        .priority(priority)
        .preload()
}

/**
 * Reload with CrossFade animation
 * Fades out, waits, loads the new resource and fades back in, in a coroutine
 *
 * @param resourceId New resource ID
 * @param animationTime Animation duration
 */
fun ImageView.reloadWithCrossFade(
    @RawRes @DrawableRes resourceId: Int,
    animationTime: Duration
) {
    // The same duration is used for the fade-out, the wait and the fade-in. For example, 200 ms
    // gives about 600 ms in all.
    val duration = animationTime.inWholeMilliseconds
    lifecycleScope.launch {
        // Any earlier job is cancelled and awaited before this one starts, so the fades of two
        // reloads do not overlap.
        this@reloadWithCrossFade.activeJob()?.cancelAndJoin()
        animate()
            .alpha(0F)
            .setDuration(duration)
            .start()

        // The wait matches the fade-out, so the resource is swapped while the view is fully
        // transparent.
        delay(duration)
        loadResource(resourceId)
        animate()
            .alpha(1F)
            .setDuration(duration)
            .start()
    }
}
