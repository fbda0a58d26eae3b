/*
 * Analytics property carrying one account string, serialized by Gson under the key "account".
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class AccountProperty(
    @SerializedName("account") val account: String,
) : AnalyticsProperty()
