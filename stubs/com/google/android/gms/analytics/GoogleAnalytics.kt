// Stands in for Google Analytics for Android (play-services-analytics-impl, not on Maven Central):
// trackers built from an XML configuration, carrying the tracking id and the app's client id.
package com.google.android.gms.analytics

import android.content.Context
import java.util.UUID
import org.xmlpull.v1.XmlPullParser

class GoogleAnalytics private constructor(private val context: Context) {

    /** A tracker with "&tid" from the configuration's ga_trackingId and "&cid" the client id. */
    fun newTracker(configResId: Int): Tracker {
        val tracker = Tracker()
        tracker.set("&cid", clientId())
        tracker.set("&tid", trackingId(configResId))
        return tracker
    }

    /** A random id made on first use and kept for the installation. */
    private fun clientId(): String {
        val prefs = context.getSharedPreferences("gaClientId", Context.MODE_PRIVATE)
        return prefs.getString("cid", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("cid", it).apply() }
    }

    private fun trackingId(configResId: Int): String? {
        val parser = context.resources.getXml(configResId)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "string" &&
                parser.getAttributeValue(null, "name") == "ga_trackingId"
            ) return parser.nextText()
        }
        return null
    }

    companion object {
        @Volatile
        private var instance: GoogleAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): GoogleAnalytics = instance ?: synchronized(this) {
            instance ?: GoogleAnalytics(context.applicationContext).also { instance = it }
        }
    }
}

/** The parameters a tracker sends with each hit, keyed as in the measurement protocol ("&cid"). */
class Tracker internal constructor() {
    private val params = HashMap<String, String>()

    fun get(key: String): String? = params[key]

    fun set(key: String, value: String?) {
        if (value == null) params.remove(key) else params[key] = value
    }
}
