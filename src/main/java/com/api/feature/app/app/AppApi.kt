package com.api.feature.app.app

import android.content.ServiceConnection

/**
 * What the application offers its activities: the WebSocket service connection, and a once per
 * process flag that MainActivity reads when its first screen is ready, to report the session start.
 */
interface AppApi {
    /** The connection the activity unbinds when it stops the WebSocket service. */
    fun getWebSocketServiceConnection(): ServiceConnection

    /** Drops every reference to the WebSocket service once it has been stopped. */
    fun onWebSocketServiceStopped()

    /** True until [markSessionStarted] has been called in this process. */
    fun isSessionStartPending(): Boolean

    fun markSessionStarted()
}
