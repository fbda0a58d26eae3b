package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Skips the first [count] values and forwards the rest to [collector].
 */
class FlowDropCollector<T> (
    private val countRef: Ref.IntRef,
    private val count: Int,
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    /**
     * countRef may be shared, so the skip count can persist across collectors. A count of zero or
     * less forwards everything.
     */
    override suspend fun emit(value: T) {
        countRef.element.let {
            if (it < count) {
                countRef.element++
            }else{
                collector.emit(value)
            }
        }
    }
}
