/*
 * Describes the device block of an event as serializable JSON fields, all nullable.
 */
package com.brarirel.nisy.api.model

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfo(
    @SerialName("id") val deviceId: String?,
    @Required @SerialName("os_name") val platform: String? = "android",
    @SerialName("type") val deviceType: String?,
    @SerialName("family") val deviceFamily: String?,
    @SerialName("carrier") val carrier: String?,
    @SerialName("os_version") val OS: String?,
    @SerialName("screen") val screen: ScreenInfo?
)
