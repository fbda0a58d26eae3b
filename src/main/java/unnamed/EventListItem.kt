package unnamed

/** Base of the chat list's event rows (a closed socket, the rating form, the contact form). */
abstract class EventListItem
