/*
 * Starts a fresh chat collection each time the owner reaches minState and cancels it when the
 * owner drops below that state; run suspends until the owner is destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class WelcomeChatLaunchJob(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<ChatViewState>,
    private val fragment: WelcomeChatFragment2,
) {

    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            WelcomeChatCollectJob(flow, fragment).run(this)
        }
    }
}
