/*
 * Moves the paywall pager to each emitted page position while owner is at least minActiveState;
 * repeatOnLifecycle cancels collection below that state and restarts it on re-entry.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun collectPageSelection(owner: LifecycleOwner, minActiveState: Lifecycle.State, pageFlow: Flow<PageChange>, pagerHolder: PaywallPagerHolder) = owner.repeatOnLifecycle(minActiveState) {
    pageFlow.collect {
        pagerHolder.pager.currentItem = it.position
    }
}
