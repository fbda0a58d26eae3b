/*
 * Forwards each emitted value downstream only while filterSource.ftdListening is true; any other
 * value is dropped.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FilteredFlowCollector<T>(
    private val downstream: FlowCollector<T>,
    private val filterSource: RobotTrading
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (filterSource.ftdListening.value) {
            downstream.emit(value)
        }
    }
}
