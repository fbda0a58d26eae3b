package unnamed

import android.webkit.CookieManager
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the WebView cookie store off the main thread while the activity starts: its first use
 * loads the WebView library, and onCreate clears the cookies on the main thread.
 */
class BackgroundInitTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!activity.isFinishing) CookieManager.getInstance()
    }
}
