package unnamed

/** Why the backend refused to activate the account: its error code and text. */
data class ActivationErrorProperty(
  @JsonField("code") val code: String,
  @JsonField("text") val text: String?
) : AnalyticsProperty()
