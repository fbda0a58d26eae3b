/*
 * Star count parsed by Gson from the JSON field rate; it is null when the field is absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class RateProperty (
    @JvmField @SerializedName("rate") val starCount: Int?,
) : BaseProperty()
