package unnamed

/** The process-wide scope under the name of callers whose work must outlive the screen. */
typealias BackgroundScope = AppScope
