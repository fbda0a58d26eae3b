package unnamed

/** The activity's back-press holder under the name its users take it by. */
typealias OnBackPressedProvider = BackPressHandler
