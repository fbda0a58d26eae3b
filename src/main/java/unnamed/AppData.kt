package unnamed

/** App-wide state under the name most callers take it by. */
typealias AppData = AppDataRepository
