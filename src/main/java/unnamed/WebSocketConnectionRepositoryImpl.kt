/*
 * A repository over the websocket data source. subscribe hands the executor straight through. ping
 * sends a fresh ping request and returns either a success carrying the response as
 * PingResponseImpl or the error unchanged.
 */
package unnamed

import com.api.core.backend.domain.models.abstractModels.WebSocketResponseAbstract
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.welmefen.core.backend.modelsRequest.PingRequestImpl
import com.welmefen.core.backend.modelsResponse.PingResponseImpl

internal class WebSocketConnectionRepositoryImpl(
    private val webSocketConnectionDataSourceApi: WebSocketConnectionDataSourceApi
) : BaseRepository() {

    /**
     * The cast to the concrete data source is deferred until ping first reads it. subscribe uses
     * only the interface.
     */
    private val dataSourceImpl = lazy { webSocketConnectionDataSourceApi as WebSocketConnectionDataSourceImpl }

    override fun subscribe(executor: WebSocketRequestExecutor) {
        webSocketConnectionDataSourceApi.subscribe(executor)
    }

    /**
     * A success is rewrapped in a new ResultOk after its payload is cast, while a ResultError is
     * returned as the same object.
     */
    suspend fun ping(): CommonResult<out WebSocketResponseAbstract> =
        when (val result = dataSourceImpl.value.ping(PingRequestImpl())) {
            is ResultOk -> ResultOk(result.result as PingResponseImpl)
            is ResultError -> result
        }
}
