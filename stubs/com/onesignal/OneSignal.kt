// Stand-in for the OneSignal Android SDK 4.x (com.onesignal:OneSignal), which is not served: the members the app calls.
package com.onesignal

import android.content.Context
import org.json.JSONObject

/**
 * Keeps what the app hands to OneSignal (app id, external user id, tags, triggers, handlers) and
 * delivers notifications given to [notificationReceived]/[notificationOpened] to those handlers.
 */
object OneSignal {

    enum class LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    fun interface OSNotificationOpenedHandler {
        fun notificationOpened(result: OSNotificationOpenedResult?)
    }

    fun interface OSNotificationWillShowInForegroundHandler {
        fun notificationWillShowInForeground(event: OSNotificationReceivedEvent?)
    }

    fun interface OSRemoteNotificationReceivedHandler {
        fun remoteNotificationReceived(context: Context, event: OSNotificationReceivedEvent?)
    }

    fun interface OSInAppMessageClickHandler {
        fun inAppMessageClicked(result: OSInAppMessageAction)
    }

    @JvmStatic var logLevel = LOG_LEVEL.WARN
        private set
    @JvmStatic var appContext: Context? = null
        private set
    @JvmStatic var appId: String? = null
        private set
    @JvmStatic var externalUserId: String? = null
        private set
    @JvmStatic val tags = LinkedHashMap<String, String>()
    @JvmStatic val triggers = LinkedHashMap<String, Any>()
    private var openedHandler: OSNotificationOpenedHandler? = null
    private var foregroundHandler: OSNotificationWillShowInForegroundHandler? = null
    private var inAppMessageClickHandler: OSInAppMessageClickHandler? = null

    @JvmStatic
    fun setLogLevel(logCatLevel: LOG_LEVEL, visualLevel: LOG_LEVEL) {
        logLevel = logCatLevel
    }

    @JvmStatic
    fun initWithContext(context: Context) {
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun setAppId(newAppId: String) {
        appId = newAppId
    }

    @JvmStatic
    fun setExternalUserId(id: String) {
        externalUserId = id
    }

    @JvmStatic
    fun setNotificationOpenedHandler(handler: OSNotificationOpenedHandler?) {
        openedHandler = handler
    }

    @JvmStatic
    fun setNotificationWillShowInForegroundHandler(handler: OSNotificationWillShowInForegroundHandler?) {
        foregroundHandler = handler
    }

    @JvmStatic
    fun setInAppMessageClickHandler(handler: OSInAppMessageClickHandler?) {
        inAppMessageClickHandler = handler
    }

    @JvmStatic
    fun sendTag(key: String, value: String) {
        tags[key] = value
    }

    @JvmStatic
    fun sendTags(keyValues: JSONObject) {
        for (key in keyValues.keys()) tags[key] = keyValues.getString(key)
    }

    @JvmStatic
    fun deleteTag(key: String) {
        tags.remove(key)
    }

    @JvmStatic
    fun addTriggers(newTriggers: Map<String, Any>) {
        triggers.putAll(newTriggers)
    }

    /**
     * A push arriving from OneSignal's servers: as the SDK does, the app's notification service
     * extension (the class its manifest names under `com.onesignal.NotificationServiceExtension`)
     * sees it first, then the foreground handler when one is set.
     */
    @JvmStatic
    fun remoteNotificationReceived(notification: OSNotification) {
        val context = checkNotNull(appContext) { "OneSignal.initWithContext was not called" }
        val info = context.packageManager.getApplicationInfo(context.packageName, android.content.pm.PackageManager.GET_META_DATA)
        info.metaData?.getString("com.onesignal.NotificationServiceExtension")?.let { name ->
            val extension = Class.forName(name).getDeclaredConstructor().newInstance() as OSRemoteNotificationReceivedHandler
            extension.remoteNotificationReceived(context, OSNotificationReceivedEvent(notification))
        }
        notificationReceived(notification)
    }

    /** A notification arriving while the app is in front: the foreground handler sees it first. */
    @JvmStatic
    fun notificationReceived(notification: OSNotification) {
        foregroundHandler?.notificationWillShowInForeground(OSNotificationReceivedEvent(notification))
    }

    /** The user opened [notification]. */
    @JvmStatic
    fun notificationOpened(notification: OSNotification) {
        openedHandler?.notificationOpened(OSNotificationOpenedResult(notification))
    }

    /** The user clicked an in-app message element. */
    @JvmStatic
    fun inAppMessageClicked(action: OSInAppMessageAction) {
        inAppMessageClickHandler?.inAppMessageClicked(action)
    }
}
