/*
 * Folds each incoming value into a shared accumulator reference and emits the running result
 * downstream.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class RunningFoldCollector<T>(
    private val accumulator: Ref.ObjectRef<Any?>,
    private val operation: suspend (Any?, T) -> Any?,
    private val collector: FlowCollector<Any?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The shared Ref is updated before emitting, so later emissions build on this value.
        accumulator.element = operation(accumulator.element, value)
        collector.emit(accumulator.element)
    }
}
