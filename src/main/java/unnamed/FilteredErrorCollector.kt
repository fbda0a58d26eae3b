package unnamed

import com.welmefen.core.backend.modelsResponse.ErrorResponseImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * At runtime T must be ErrorResponseImpl, because emit casts every value to it.
 */
class FilteredErrorCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only responses that carry an error are passed on
        if ((value as ErrorResponseImpl).err != null) {
            collector.emit(value)
        }
    }
}
