/*
 * Event property carrying a clicked question's text and position under JSON keys.
 */
package unnamed

data class PopularQuestionClickProperty(
    @field:JsonKey("text")
    val text: String,
    @field:JsonKey("position")
    val position: Int
) : EventProperty()
