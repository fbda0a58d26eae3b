package unnamed

/**
 * Picks the trading WebSocket server from the config's servers list (AppDataRepository): the one
 * with the shortest measured connection time, the list's first while none is measured.
 */
class WebSocketSelector(private val appDataRepository: AppDataRepository) {

    private val servers get() = appDataRepository.commonConfig.value?.serversList.orEmpty()
        .filter { it.success != false }

    /** True when the config names a server to connect to. */
    fun select(): Boolean = servers.isNotEmpty()

    /** The chosen server's address; select() must have returned true. */
    fun selectBest(): String = servers.minBy { it.connectionTime }.address
}

/** The selector under the name WebSocketRequestExecutorBase takes it by. */
typealias WebSocketBestSelector = WebSocketSelector
