package unnamed

/** A data source that sends its requests through the executor subscribe gives it. */
abstract class BaseRequestHandler {
    abstract fun setExecutor(executor: WebSocketRequestExecutor)

    fun subscribe(executor: WebSocketRequestExecutor) = setExecutor(executor)
}

/** The ping data source under the names WebSocketConnectionRepositoryImpl takes it by. */
typealias WebSocketConnectionDataSourceApi = BaseRequestHandler
typealias WebSocketConnectionDataSourceImpl = PingRequestHandler
