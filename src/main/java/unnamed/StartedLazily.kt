/*
 * A sharing strategy that starts the upstream on the first subscriber and then keeps it running,
 * because it emits START once and never STOP.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

internal class StartedLazily : SharingStarted {
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> = flow {
        var started = false
        subscriptionCount.collect { count ->
            when {
                // Later counts, zero included, emit nothing, so sharing never stops.
                count > 0 && !started -> {
                    started = true
                    emit(SharingCommand.START)
                }

            }
        }
    }

    override fun toString(): String = "SharingStarted.Lazily"
}
