/*
 * Collects the chat view-state flow through a WelcomeChatCollector bound to the given scope and
 * fragment, suspending until the flow ends or is cancelled.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class WelcomeChatCollectJob(
    private val flow: Flow<ChatViewState>,
    private val fragment: WelcomeChatFragment2,
) {

    suspend fun run(scope: CoroutineScope) {
        flow.collect(
            WelcomeChatCollector(scope, fragment)
        )
    }
}
