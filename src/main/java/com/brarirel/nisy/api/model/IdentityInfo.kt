package com.brarirel.nisy.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The ids an event is tied to: tracker, advertising, app-set, Android and Firebase ids, user. */
@Serializable
data class IdentityInfo(
    @SerialName("tracker_id") val trackerID: String?,
    @SerialName("google_id1") val google_id1: String?,
    @SerialName("firebase_instance_id") val firebase_instance_id: String?,
    @SerialName("huawei_id1") val huawei_id1: String?,
    @SerialName("appset_id") val appset_id: String?,
    @SerialName("appset_scope") val appset_scope: String?,
    @SerialName("android_id") val android_id: String?,
    @SerialName("user_id") val userId: String?,
    @SerialName("product_email") val productEmail: String?
)
