/*
 * Lets a collector of ResultError accept ErrorResponseImpl values by translating each error code
 * through WebSocketRequestExecutorImpl's code table before forwarding it.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import com.welmefen.core.backend.modelsResponse.ErrorResponseImpl
import kotlinx.coroutines.flow.FlowCollector

class ErrorMappingCollector(
    private val collector: FlowCollector<ResultError>,
) : FlowCollector<ErrorResponseImpl> {

    override suspend fun emit(value: ErrorResponseImpl) {
        val errorData = value
        // An unknown or missing code falls back to the unexpected-error code.
        val commonCode = WebSocketRequestExecutorImpl.errorMessageCodes[
            errorData.err?.code
        ] ?: CommonError.Codes.UnexpectedError.value
        // The message falls back to the raw code, and then to an empty string.
        val errorMessage = errorData.err?.message
            ?: errorData.err?.code ?: ""
        this.collector.emit(
            ResultError(
                CommonError.findOrCreateError(commonCode, errorMessage)
            )
        )
    }
}
