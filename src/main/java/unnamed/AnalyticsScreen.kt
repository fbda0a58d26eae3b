package unnamed

import com.google.gson.annotations.SerializedName

/** The screen an analytics event happened on, sent as its name. */
data class AnalyticsScreen(
    @SerializedName("screen_name") val screenName: String
) : EventPayload()

/** The same property under the name some callers take it by. */
typealias ScreenNameParam = AnalyticsScreen
