/*
 * Collects the list flow into the presenter only while the lifecycle owner is at least in the
 * given state. Collection is cancelled when the owner drops below that state and started again
 * when it returns.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ChangeLanguageListCollector (
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val upStream: Flow<List<*>>,
    private val presenter: ChangeLanguagePresenter
) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        // repeatOnLifecycle suspends until the owner is destroyed, so invoke returns only then.
        // Each restart builds a fresh ChangeLanguageCollectBlock and collects upStream anew.
        lifecycleOwner.repeatOnLifecycle(lifecycleState){
            ChangeLanguageCollectBlock(upStream, presenter).invoke(this)
        }
    }
}
