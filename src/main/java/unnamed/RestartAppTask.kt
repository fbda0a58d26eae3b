package unnamed

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.CoroutineScope

/**
 * Relaunches the app with the given launch intent (a new task, the old one cleared) and closes
 * this activity, for a process recreated after it was killed.
 */
class RestartAppTask(
    private val activity: Activity,
    private val intent: Intent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.startActivity(intent)
        activity.finish()
    }
}
