package unnamed

/**
 * A repository whose requests go over the trading WebSocket: subscribe hands it the executor.
 */
abstract class BaseRepository {
    abstract fun subscribe(executor: WebSocketRequestExecutor)

    /** Called as the executor closes the connection; nothing to release by default. */
    open suspend fun disconnect() {}
}

/** The connection repository as the executor takes it, and as it uses it (ping). */
typealias WebSocketConnectionRepositoryContract = BaseRepository
internal typealias WebSocketConnectionRepository = WebSocketConnectionRepositoryImpl
