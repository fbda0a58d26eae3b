/*
 * Wraps a ContactFormState so it can appear as one EventListItem in a list.
 */
package unnamed

data class ContactFormEntry(val state: ContactFormState) : EventListItem()
