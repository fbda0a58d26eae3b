package unnamed

/** The request state a [SafeRequestsApi] exposes as `state`; no caller reads it yet. */
interface StateApi<T>
