/*
 * Analytics property that records a story's title and its total count.
 */
package unnamed

data class StoriesDoneProperty(
    @SerialKey("title") val title: String,
    @SerialKey("total") val total: Int,
): AnalyticsProperty()
