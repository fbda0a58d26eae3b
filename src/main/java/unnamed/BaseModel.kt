package unnamed

/** An analytics event's properties under the name the promocode's payload (PromocodeData) takes. */
typealias BaseModel = EventPayload
