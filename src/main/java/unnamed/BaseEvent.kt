package unnamed

/** An analytics event's properties (see [EventPayload]); the welcome chat's payloads extend it. */
typealias BaseEvent = EventPayload
