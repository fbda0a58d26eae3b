package unnamed

/**
 * The property starCount is annotated with the key "rate", so renaming it leaves the key
 * unchanged.
 */
data class RateWithNextActionProperty(
    @field:ub8("from") val from: String,
    @field:ub8("rate") val starCount: Int?,
    @field:ub8("next") val next: String,
) : AnalyticsParams()
