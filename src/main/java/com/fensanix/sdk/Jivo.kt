package com.fensanix.sdk

import android.content.Context

/**
 * Entry point of the support-chat SDK. init keeps the application context and the chat widget id
 * (the manifest's com.fensanix.sdk.aplKey) that the chat's config request (config/{widgetId}),
 * push registration and socket are built from; the widget id is also saved in the SDK's
 * preferences so that a later process start finds it before init runs.
 */
object Jivo {
    private const val PREFS = "com.fensanix.sdk"
    private const val KEY_WIDGET_ID = "widget_id"

    @Volatile
    var appContext: Context? = null
        private set

    @Volatile
    var widgetId: String = ""
        private set

    @JvmStatic
    fun init(appContext: Context, widgetId: String) {
        val context = appContext.applicationContext ?: appContext
        this.appContext = context
        this.widgetId = widgetId
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_WIDGET_ID, widgetId)
            .apply()
    }
}
