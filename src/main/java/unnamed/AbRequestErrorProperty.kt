/*
 * Analytics property holding an error's name and message as JSON fields, with a readable toString.
 */
package unnamed

data class AbRequestErrorProperty(
  @JsonField("name") val name: String,
  @JsonField("message") val message: String
) : AnalyticsProperty() {
  override fun toString(): String {
    return "AbRequestErrorProperty(name=$name, message=$message)"
  }
}
