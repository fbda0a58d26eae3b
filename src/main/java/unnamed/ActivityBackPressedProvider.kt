package unnamed

/** The activity's back-press handler, whose callback a screen sets while it takes back presses. */
typealias ActivityBackPressedProvider = BackPressHandler
