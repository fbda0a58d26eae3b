/*
 * Caches script text per URL, loading it on the IO dispatcher through ScriptLoadTask before
 * reading the cache.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebViewScriptsManager {

    /** Кэш загруженных скриптов */
    val scriptCache = LinkedHashMap<String, String>()

    /** Загружает скрипт и возвращает его из кэша */
    suspend fun loadAndGetScript(
        url: String,
        isReReadScript: Boolean
    ): String {
        // Загружаем скрипт
        withContext(Dispatchers.IO, ScriptLoadTask(isReReadScript, this, url))
        // If the task left no entry for the url, an empty string is returned and an error is
        // logged instead of throwing.
        return scriptCache[url]
            ?: "".also {
                Log.e(
                    "WebViewScriptsManager", "loadAndGetScript: Script should be loaded now"
                )
            }
    }
}
