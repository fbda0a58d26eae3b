package unnamed

import android.content.Intent
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the deeplink an intent carries: the "deeplink_data" extra that notifications put, or a
 * data URI with type and action in its query. Other URIs are Branch's, and come through Branch.
 */
class IntentDeepLinkTask(
    private val deepLinkManager: DeepLinkManager,
    private val intent: Intent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = intent.getStringExtra("deeplink_data")
        if (data != null) {
            deepLinkManager.open(data)
        } else {
            val uri = intent.data
            if (uri != null && !uri.isOpaque && uri.getQueryParameter("action") != null) {
                deepLinkManager.open(uri.toString())
            }
        }
    }
}
