/*
 * Firebase messaging service that saves each new push token into the app data's fcmToken.
 */
package com.base.feature.app.services

import android.annotation.SuppressLint
import unnamed.AppData
import unnamed.ComponentHolder
import unnamed.MessagingServiceBase

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
open class SupportChatFirebaseMessagingService : MessagingServiceBase() {
    lateinit var appData: AppData

    final override fun onCreate() {
        // Assigned before super.onCreate so the lateinit field is ready when onNewToken writes to
        // it.
        appData = ComponentHolder.getOrCreate(applicationContext).appDataProvider.get()

        super.onCreate()
    }

    final override fun onNewToken(token: String) {
        super.onNewToken(token)
        appData.fcmToken.value = token
    }
}
