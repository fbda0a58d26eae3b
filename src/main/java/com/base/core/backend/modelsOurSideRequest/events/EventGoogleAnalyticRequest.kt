package com.base.core.backend.modelsOurSideRequest.events

import com.google.gson.annotations.SerializedName

/** The Google Analytics ids sent with an event: tracking id, client id and the event's name. */
data class EventGoogleAnalyticRequest(
    @SerializedName("tid") val tid: String,
    @SerializedName("cid") val cid: String,
    @SerializedName("event_name") val eventName: String,
)
