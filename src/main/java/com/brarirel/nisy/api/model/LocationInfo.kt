package com.brarirel.nisy.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where the device is: the network's country, else the default locale's. */
@Serializable
data class LocationInfo(
    @SerialName("country") val countryCode: String?
)
