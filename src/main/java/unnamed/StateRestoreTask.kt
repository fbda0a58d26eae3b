package unnamed

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope

/**
 * After a recreation for a language change, clears the activity's flag once the first screen is
 * ready: it holds for that one recreation, not for later saves.
 */
class StateRestoreTask(
    private val bundle: Bundle?,
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (bundle?.getBoolean("WAS_LANGUAGE_CHANGED") == true) {
            awaitFirstScreenReady(activity)
            activity.languageChanged = false
        }
    }
}
