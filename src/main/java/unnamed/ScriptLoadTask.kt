package unnamed

import android.util.Log
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import java.io.IOException
import java.net.URL

/**
 * Fetches the script at [url] into [manager]'s cache (run on the IO dispatcher by
 * WebViewScriptsManager.loadAndGetScript). A cached script is kept unless [isReReadScript]; a
 * failed fetch leaves the cache as it was.
 */
class ScriptLoadTask(
    private val isReReadScript: Boolean,
    private val manager: WebViewScriptsManager,
    private val url: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!isReReadScript && manager.scriptCache.containsKey(url)) return
        try {
            manager.scriptCache[url] = URL(url).readText()
        } catch (e: IOException) {
            Log.e("ScriptLoadTask", "cannot load $url", e)
        }
    }
}

/** Runs [script] in the page this web view shows; the result is not read. */
fun WebView.injectScript(script: String) = evaluateJavascript(script, null)
