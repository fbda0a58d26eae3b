package unnamed

/**
 * State of the trading WebSocket connection, held in AppDataRepository.closeStateFlow. The order
 * is fixed: NetworkStateCollector switches on raw ordinals (0 OPEN, 3 RECONNECT, 4 FAILED,
 * 7 CONNECT, 8 PROGRESS) and NetworkManager.StateMapping maps each ordinal to an indicator case.
 */
enum class NetworkState {
    OPEN,
    CLOSE,
    FAILED_ONCE,
    RECONNECT,
    FAILED,
    FAILED_WS_MESSAGE,
    FAILED_PLATFORM,
    CONNECT,
    PROGRESS,
}
