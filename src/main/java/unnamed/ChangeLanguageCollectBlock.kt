/*
 * Collects the upstream flow of lists and hands each list to a ListEmitter bound to the presenter.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ChangeLanguageCollectBlock (
    private val upStream: Flow<List<*>>,
    private val presenter: ChangeLanguagePresenter
) {

    suspend fun invoke(coroutineScope: CoroutineScope){
        // Suspends until the flow completes or the calling coroutine is cancelled.
        upStream.collect(ListEmitter<List<*>>(coroutineScope, presenter ))
    }
}
