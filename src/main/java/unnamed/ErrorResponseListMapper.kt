package unnamed

import com.welmefen.core.backend.modelsResponse.ErrorResponseImpl
import com.welmefen.core.backend.modelsResponse.ErrorResponseList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transform

/** Each error of each error-list frame, as one ErrorResponseImpl. */
internal class ErrorResponseListMapper(upstream: Flow<ErrorResponseList>) : Flow<ErrorResponseImpl> by
    upstream.transform({ list -> list.errors.orEmpty().forEach { emit(ErrorResponseImpl(it)) } })

/** The flow body that emits every error the mapper gives. */
internal class ErrorResponseListBlock(private val errors: Flow<ErrorResponseImpl>) :
    suspend (FlowCollector<ErrorResponseImpl>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ErrorResponseImpl>) = collector.emitAll(errors)
}
