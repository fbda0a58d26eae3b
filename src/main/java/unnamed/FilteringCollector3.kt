package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that are false
class FilteringCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a Boolean throws ClassCastException.
        if (!(value as Boolean)) {
            collector.emit(value)
        }
    }
}
