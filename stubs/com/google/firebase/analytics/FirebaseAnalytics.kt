// Stands in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics, not on Maven
// Central): events and user properties kept in memory, one app instance id for the process.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAnalytics private constructor() {
    private val userProperties = HashMap<String, String>()
    private val events = ArrayList<Pair<String, Bundle>>()
    private val instanceId = UUID.randomUUID().toString().replace("-", "")

    /** A null value removes the property. */
    fun setUserProperty(name: String, value: String?) = synchronized(this) {
        if (value == null) userProperties.remove(name) else userProperties[name] = value
    }

    fun logEvent(name: String, params: Bundle?) = synchronized(this) {
        events += name to Bundle(params ?: Bundle.EMPTY)
    }

    val appInstanceId: Task<String?>
        get() = Tasks.forResult(instanceId)

    companion object {
        internal val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
