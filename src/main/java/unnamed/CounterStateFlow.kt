/*
 * Integer counter usable as a StateFlow: a shared flow replaying its latest value, with an
 * unbounded buffer and DROP_OLDEST so tryEmit never fails.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

internal class CounterStateFlow(value: Int) : MutableSharedFlow<Int> by MutableSharedFlow(
    replay = 1, extraBufferCapacity = Int.MAX_VALUE, onBufferOverflow = BufferOverflow.DROP_OLDEST
), StateFlow<Int> {

    override val value: Int get() = synchronized(this) { replayCache.last() }

    init {
        tryEmit(value)
    }

    /**
     * Read and emit share one lock so concurrent deltas are not lost, e.g. value 3 then
     * addDelta(2) emits 5.
     */
    fun addDelta(delta: Int) {
        synchronized(this) { tryEmit(value + delta) }
    }

}
