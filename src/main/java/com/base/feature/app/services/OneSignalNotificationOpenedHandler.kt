/*
 * Handles a tapped OneSignal notification. It parses the notification's full JSON and its
 * additional data with Gson. If the additional data has a string trigger_inapp value, that value
 * is registered as an in-app message trigger. It then reports an OPEN_PUSH event that carries the
 * full payload. The trigger step and the report run only when the payload parses to a JSON object.
 */
package com.base.feature.app.services

import com.api.feature.analytics.reporters.ReporterApi
import com.google.gson.Gson
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import unnamed.AnalyticsEvent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import unnamed.ImmutableListFactory
import unnamed.ReportDestination

class OneSignalNotificationOpenedHandler(
    private val reporter: ReporterApi,
) : OneSignal.OSNotificationOpenedHandler {
    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        val gson = Gson()
        val payloadElement = JsonParser.parseString(result?.notification?.toJSONObject().toString())
        // This is null for a missing result or a payload that is not a JsonObject, and then
        // nothing below runs.
        val adjustAnalyticsEventStr =
            if (payloadElement is JsonObject) payloadElement.asJsonObject else null
        // A null additionalData becomes the text null, which Gson parses to a JSON null, so
        // additionalDataGsonTree is null and the trigger step is skipped while the report still
        // goes out.
        val additionalDataElement =
            JsonParser.parseString(result?.notification?.additionalData.toString())
        val additionalDataGsonTree =
            if (additionalDataElement is JsonObject) additionalDataElement.asJsonObject else null

        if (null != adjustAnalyticsEventStr) {
            if (null != additionalDataGsonTree) {
                val triggerElement = additionalDataGsonTree.get("trigger_inapp")
                // A missing, non-primitive or non-string trigger_inapp becomes an empty string, so
                // addTriggers is not called; for example, a number 5 yields empty.
                val trigger = (
                    if (triggerElement != null && triggerElement is JsonPrimitive &&
                        triggerElement.asJsonPrimitive.isString
                    ) triggerElement.asString else null
                    ) ?: ""

                if (trigger.isNotEmpty()) {
                    // Registers the in-app message trigger carried by the notification
                    val triggers = HashMap<String, Any>()
                    triggers["trigger_inapp"] = trigger
                    OneSignal.addTriggers(triggers)
                }
            }

            reporter.sendWithBoolean(
                AnalyticsEvent.OPEN_PUSH,
                adjustAnalyticsEventStr,
                ImmutableListFactory.listOf(ReportDestination.NISY),
                null
            )
        }

        adjustAnalyticsEventStr.toString()
    }
}
