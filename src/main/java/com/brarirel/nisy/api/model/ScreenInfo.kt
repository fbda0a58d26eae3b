package com.brarirel.nisy.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Screen size in pixels and density in dpi, read once per SDK start. */
@Serializable
data class ScreenInfo(
    @SerialName("width") val width: Int,
    @SerialName("height") val height: Int,
    @SerialName("density") val density: Int
)
