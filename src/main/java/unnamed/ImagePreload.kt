package unnamed

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority

/** Loads the image at [url] into Glide's caches at [priority], so a later screen shows it at once. */
fun preloadImageUrl(context: Context, url: String, priority: Priority) {
    Glide.with(context).load(url).priority(priority).preload()
}

/** Loads the drawable [resId] into Glide's caches at [priority]. */
fun preloadImageRes(context: Context, resId: Int, priority: Priority) {
    Glide.with(context).load(resId).priority(priority).preload()
}
