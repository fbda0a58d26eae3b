// Stand-in for com.onesignal.OSNotification (OneSignal Android SDK 4.x): a received push.
package com.onesignal

import org.json.JSONObject

/** A push notification: its id, texts and the sender's additional data. */
class OSNotification(
    val notificationId: String?,
    val title: String?,
    val body: String?,
    val additionalData: JSONObject?,
) {
    fun toJSONObject(): JSONObject = JSONObject()
        .put("notificationId", notificationId)
        .put("title", title)
        .put("body", body)
        .put("additionalData", additionalData)
}

/** Stand-in for com.onesignal.OSNotificationOpenedResult: the notification the user opened. */
class OSNotificationOpenedResult(val notification: OSNotification)

/** Stand-in for com.onesignal.OSNotificationReceivedEvent: a notification about to be shown. */
class OSNotificationReceivedEvent(val notification: OSNotification)

/** Stand-in for com.onesignal.OSInAppMessageAction: a click on an in-app message element. */
class OSInAppMessageAction(val clickName: String?, val clickUrl: String?)
