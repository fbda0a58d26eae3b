/*
 * An event list item that holds a rating state; equality follows that state.
 */
package unnamed

data class RatingEntry(val state: RatingState) : EventListItem()
