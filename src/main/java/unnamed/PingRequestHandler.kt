/*
 * Sends a ping request through the web socket executor and returns success at once, without
 * waiting for a reply. setExecutor must run before ping, or the lateinit executor throws.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.ResultOk
import com.welmefen.core.backend.modelsRequest.PingRequestImpl
import com.welmefen.core.backend.modelsResponse.PingResponseImpl

class PingRequestHandler: BaseRequestHandler() {

    private lateinit var executor: Dispatcher

    override fun setExecutor(executor: WebSocketRequestExecutor) {
        this.executor = executor as Dispatcher
    }

    suspend fun ping(requestImpl: PingRequestImpl): ResultOk<PingResponseImpl> {
        executor.sendWithToken(name = "90", wsra = requestImpl)
        return ResultOk(PingResponseImpl())
    }

}
