/*
 * Analytics parameters for a rating step, serialized by Gson with rate possibly null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class RateWithNextActionProperty(
    @field:SerializedName("from") val from: String,
    @field:SerializedName("rate") val starCount: Int?,
    @field:SerializedName("next") val next: String,
) : AnalyticsParams()
