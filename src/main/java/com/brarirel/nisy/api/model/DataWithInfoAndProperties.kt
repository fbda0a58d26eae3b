/*
 * Defines the serializable record for one tracked event, combining event and tracker identifiers
 * with identity, user properties, device, location, app, SDK version, session and UTC time
 * details, each bound to a snake_case JSON key.
 */
package com.brarirel.nisy.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * No field has a default, so decoding needs every key present; event_properties may hold any JSON
 * value.
 */
@Serializable
data class DataWithInfoAndProperties(
    @SerialName("event_id") val eventId: String,
    @SerialName("event_type") val eventType: String,
    @SerialName("tracker_id") val trackerId: String,
    @SerialName("identity") val identity: IdentityInfo,
    @SerialName("user_properties") val properties: Map<String, JsonElement>,
    @SerialName("event_properties") val eventProperties: JsonElement,
    @SerialName("device") val deviceInfo: DeviceInfo,
    @SerialName("location") val location: LocationInfo,
    @SerialName("language") val language: String,
    @SerialName("platform") val platform: String,
    @SerialName("app_name") val appName: String,
    @SerialName("current_app_version") val currentAppVersion: String,
    @SerialName("nisy_sdk_version") val currentLibraryVersion:String,
    @SerialName("session_id") val sessionId: Long,
    @SerialName("utc_time") val utcTime: String
)
