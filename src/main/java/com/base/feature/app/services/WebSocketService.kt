/*
 * Service that keeps a foreground notification shown while it runs. Both onBind and onCreate have
 * ComponentHolder inject the lateinit fields, which must be set before robotNotificationManager or
 * socketSettings are used. On task removal or destruction, it asks the current activity, when that
 * activity is a HostFragment, to stop the service. Destruction then ends the whole process.
 */
package com.base.feature.app.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import kotlin.system.exitProcess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.ComponentHolder
import unnamed.HostFragment
import unnamed.MainActivityProvider
import unnamed.RequestHandler
import unnamed.RobotNotificationManager
import unnamed.StartTimerCoroutine
import unnamed.TradingConfig

open class WebSocketService : TradingConfig() {
    /** The connection's request handler, set by injectWebSocketService. */
    lateinit var socketClient: RequestHandler

    lateinit var robotNotificationManager: RobotNotificationManager

    /** The main activity provider, set by injectWebSocketService. */
    lateinit var socketSettings: MainActivityProvider

    val binder = WebSocketBinder()

    final override fun onBind(intent: Intent?): IBinder {
        ComponentHolder.getOrCreate(applicationContext).injectWebSocketService(this)
        return binder
    }

    final override fun onCreate() {
        super.onCreate()
        ComponentHolder.getOrCreate(applicationContext).injectWebSocketService(this)
        robotNotificationManager.showForegroundNotification(this)
    }

    /**
     * StartTimerCoroutine runs inside the callbackFlow producer scope for the given number of
     * seconds.
     */
    final override fun startTimer(seconds: Int): Flow<Int> =
        callbackFlow { StartTimerCoroutine(seconds).run(this) }

    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        robotNotificationManager.showForegroundNotification(this)
        // START_STICKY asks the system to restart the service after it is killed, which reruns
        // onCreate and its injection.
        return Service.START_STICKY
    }

    final override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        (socketSettings.activity() as? HostFragment)?.stopWebSocketService()
    }

    final override fun onDestroy() {
        super.onDestroy()
        (socketSettings.activity() as? HostFragment)?.stopWebSocketService()
        exitProcess(0)
    }
}
