package com.base.feature.app.services

import com.api.feature.analytics.reporters.ReporterApi
import com.google.gson.Gson
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.o1
import unnamed.AnalyticsEvent
import unnamed.GsonObject
import unnamed.GsonPrimitive
import unnamed.ImmutableListFactory
import unnamed.LogWriter
import unnamed.ReportDestination
import unnamed.TriggerRunnable

class OneSignalNotificationOpenedHandler(
    private val reporter: ReporterApi,
) : o1.t {
    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        val gson = Gson()
        val payloadElement = gson.l(result?.c?.toJsonObject())
        // This is null for a missing result or a payload that is not a GsonObject, and then
        // nothing below runs.
        val adjustAnalyticsEventStr =
            if (payloadElement is GsonObject) payloadElement.asObject() else null
        // A null additionalData is passed as the text "null", not as a Kotlin null.
        val additionalDataElement =
            Gson().l(result?.c?.additionalData.toString())
        val additionalDataGsonTree =
            if (additionalDataElement is GsonObject) additionalDataElement.asObject() else null

        // The open is reported even when there is no additional data or trigger.
        if (null != adjustAnalyticsEventStr) {
            if (null != additionalDataGsonTree) {
                val triggerElement = additionalDataGsonTree.members["trigger_inapp"]
                // A missing or non-string trigger_inapp becomes empty and registers nothing.
                val trigger = (
                    if (triggerElement != null && triggerElement is GsonPrimitive &&
                        triggerElement.asPrimitive().value is String
                    ) triggerElement.asString() else null
                    ) ?: ""

                if (trigger.isNotEmpty()) {
                    // Registers the in-app message trigger carried by the notification
                    val triggers = HashMap<String, Any>()
                    triggers["trigger_inapp"] = trigger
                    val controller = o1.o()
                    val logger = controller.a
                    (logger as LogWriter).debug("Triggers added: $triggers")
                    val triggerStore = controller.f
                    // All trigger values are written under the store's own lock.
                    synchronized(triggerStore.b) {
                        for (key in triggers.keys) {
                            val value = triggers[key]
                            triggerStore.b.put(key, value)
                        }
                    }
                    if (controller.s()) {
                        controller.b.a(TriggerRunnable(controller, triggers))
                    } else {
                        controller.m(triggers.keys)
                        controller.i()
                    }
                }
            }

            // The open is reported to NISY only.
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
