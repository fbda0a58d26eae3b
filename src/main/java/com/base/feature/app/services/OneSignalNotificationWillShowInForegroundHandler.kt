/*
 * Receives notifications that are about to show while the app is in the foreground and reads their
 * additional data.
 */
package com.base.feature.app.services

import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

class OneSignalNotificationWillShowInForegroundHandler : OneSignal.OSNotificationWillShowInForegroundHandler {
    override fun notificationWillShowInForeground(event: OSNotificationReceivedEvent?) {
        val data = event?.notification?.additionalData

        data.toString()
    }
}
