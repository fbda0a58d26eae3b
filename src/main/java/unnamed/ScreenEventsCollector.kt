package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * While the owner is at least minState, hands each screen event (the screen now shown) to the
 * activity's MainScreenHelper; collection stops below minState and starts again above it.
 */
class ScreenEventsCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<NavRoute>,
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect { activity.mainScreenHelper.onScreenShown(it) }
        }
    }
}
