package unnamed

/**
 * Module of MainActivity's component holding the activity itself and the provider that hands it to
 * App, the WebSocket service and the notifications.
 */
class MainActivityModule(
    val activity: MainActivity,
    val mainActivityProvider: MainActivityProvider,
)
