package unnamed

/** The process-wide scope (AppScope) under the name that callers launching outliving work use. */
typealias ApplicationScope = AppScope
