/*
 * Starts WebSocketService as a foreground service and binds it each time the activity reaches the
 * resumed state; invoke suspends until the activity's lifecycle is destroyed.
 */
package unnamed

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.base.feature.app.services.WebSocketService

class StartWebSocketServiceCoroutine(private val lifecycleOwner: MainActivity) {

    suspend operator fun invoke() {
        // Leaving RESUMED cancels this block, and each later resume runs it again, so starting and
        // binding repeat.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val intent = Intent(lifecycleOwner, WebSocketService::class.java)
            ContextCompat.startForegroundService(lifecycleOwner, intent)
            lifecycleOwner.bindService(intent, lifecycleOwner.appApi.getWebSocketServiceConnection(), 0x1)
        }
    }
}
