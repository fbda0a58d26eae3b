package unnamed

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** Hands Branch's referring params of a session to the deeplink manager. */
class BranchDeepLinkTask(
    private val deepLinkManager: DeepLinkManager,
    private val referringParams: JSONObject,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        deepLinkManager.processReferringParams(referringParams)
    }
}
