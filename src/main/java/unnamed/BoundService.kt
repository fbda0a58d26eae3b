package unnamed

/** The trading service once bound, as MainActivity hands it to the notification manager. */
typealias BoundService = TradingConfig
