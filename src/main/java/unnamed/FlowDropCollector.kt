package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Skips the first [count] values and forwards the rest to [collector].
 */
class FlowDropCollector<T> (
    private val countRef: Counter,
    private val count: Int,
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    /**
     * countRef may be shared, so the skip count can persist across collectors. A count of zero or
     * less forwards everything.
     */
    override suspend fun emit(value: T) {
        countRef.count.let {
            if (it < count) {
                countRef.count++
            }else{
                collector.emit(value)
            }
        }
    }
}
