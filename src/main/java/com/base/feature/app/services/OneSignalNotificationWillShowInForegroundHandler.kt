package com.base.feature.app.services

import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.o1

class OneSignalNotificationWillShowInForegroundHandler : o1.u {
    /**
     * This only reads additionalData and does not change the event.
     */
    override fun notificationWillShowInForeground(event: OSNotificationReceivedEvent?) {
        val data = event?.d?.additionalData

        data.toString()
    }
}
