/*
 * Analytics payload with three nullable fields, each defaulting to null.
 */
package unnamed

data class PostOnboardingProperty(
    @field:JsonKey("number") val number: Int? = null,
    @field:JsonKey("total") val total: Int? = null,
    @field:JsonKey("title") val title: String? = null
) : AnalyticsProperty()
