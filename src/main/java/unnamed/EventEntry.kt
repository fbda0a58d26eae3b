/*
 * Holds one event list item as an integer code and reason text.
 */
package unnamed

data class EventEntry(val code: Int, val reason: String) : EventListItem()
