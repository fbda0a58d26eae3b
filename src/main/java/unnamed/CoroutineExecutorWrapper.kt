package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError

class CoroutineExecutorWrapper(
    val executor: WebSocketRequestExecutorBase<*>
) : RequestHandler {
    /**
     * Reconnects with errors ignored, so callers only see whether it connected.
     */
    override suspend fun refresh(): Boolean = executor.reconnect(CommonErrorIgnorer.instance)

    /**
     * Returns true at once when already connected, so the error callback can only fire from a new
     * connect attempt.
     */
    override suspend fun execute(error: (CommonError) -> Unit): Boolean = if (executor.connected) true
    else executor.connect(error)

    override suspend fun cancel() {
        executor.closeConnection()
    }
}
