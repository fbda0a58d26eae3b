/*
 * Flags the network state as reconnecting, then reruns default initialization.
 */
package unnamed

internal suspend fun NetworkManager.reconnectClick() {
    appDataRepository.closeStateFlow.value = NetworkState.RECONNECT
    initializeExecutorUseCase.executeDefault()
}
