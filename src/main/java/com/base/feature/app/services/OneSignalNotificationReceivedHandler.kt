/*
 * Handles a remote OneSignal notification as it arrives. It reports a SEND_PUSH event with the
 * notification's full JSON. When the additional data converts to RawCouponData, it passes that
 * coupon to the coupon handler. Each step fetches its collaborator separately from ComponentHolder
 * for the given context.
 */
package com.base.feature.app.services

import android.content.Context
import com.api.core.backend.domain.models.other.RawCouponData
import com.google.gson.Gson
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import unnamed.AnalyticsEvent
import unnamed.ComponentHolder
import unnamed.GsonHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import unnamed.ImmutableListFactory
import unnamed.ReportDestination

class OneSignalNotificationReceivedHandler : OneSignal.OSRemoteNotificationReceivedHandler {
    private val gson = Gson()

    override fun remoteNotificationReceived(
        context: Context,
        event: OSNotificationReceivedEvent?
    ) {
        val notification = event?.notification
        val payloadElement = JsonParser.parseString(notification?.toJSONObject().toString())
        // A missing event gives the text null, which is not a JSON object, so eventData is null
        // and no report is sent.
        val eventData =
            if (payloadElement is JsonObject) payloadElement.asJsonObject else null

        // Null when the event or its additional data is absent; otherwise, whatever GsonHelper
        // returns for that text.
        val couponData = notification?.additionalData?.toString()?.let {
            GsonHelper.fromJson(gson, it, RawCouponData::class.java)
        }

        if (null != eventData) {
            ComponentHolder.getOrCreate(context)
                .reporter
                .get()
                .sendWithBoolean(
                    AnalyticsEvent.SEND_PUSH,
                    eventData,
                    ImmutableListFactory.listOf(ReportDestination.NISY),
                    null
                )
        }

        if (null != couponData) {
            ComponentHolder.getOrCreate(context)
                .couponHandlerProvider
                .get()
                .handleCoupon(couponData)
        }

        eventData.toString()
    }
}
