/*
 * Receives binding callbacks for the websocket service. On connect it takes the TradingConfig from
 * the binder and shares it with App, the provider, the robot notification manager and the current
 * HostFragment. On disconnect it clears the App and provider references.
 */
package unnamed

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class BinderServiceConnection(private val app: App) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // A binding that brings no service binder (Robolectric's default answer) is ignored.
        val boundService = (service as? TradingConfig.WebSocketBinder)?.service ?: return
        app.webSocketService = boundService
        app.webSocketServiceProvider.service = boundService
        app.robotNotificationManager.attachService(boundService)
        (app.mainActivityProvider.currentActivity() as? HostFragment)?.let {
            // The !! holds because webSocketService was assigned non-null just above.
            it.onServiceBound(app.webSocketService!!)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        app.webSocketService = null
        app.webSocketServiceProvider.service = null
    }

}
