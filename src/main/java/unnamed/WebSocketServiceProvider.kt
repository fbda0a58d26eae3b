package unnamed

/**
 * The bound trading service, or null while none is bound; BinderServiceConnection sets and
 * clears it, App clears it when the service stops.
 */
class WebSocketServiceProvider {
    @Volatile
    var service: TradingConfig? = null
}
