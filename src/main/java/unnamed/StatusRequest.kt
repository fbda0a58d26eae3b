package unnamed

import com.api.core.backend.domain.models.abstractModels.WebSocketResponseAbstract
import com.api.core.backend.domain.models.resultModels.CommonResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * A request whose answer is awaited: sends it through webSocketExecutor and returns the first
 * matching answer from response, or the first error (an error frame, the connection failing).
 */
class StatusRequest(private val response: Flow<WebSocketResponseAbstract>) {
    lateinit var webSocketExecutor: WebSocketRequestExecutorBase<*>

    suspend fun awaitStatusUpdate(
        name: String,
        action: String?,
        responseName: String?,
        id: String?
    ): CommonResult<WebSocketResponseAbstract> =
        webSocketExecutor.sendAndSubscribe(name, response, action = action, responseName = responseName, id = id).first()
}
