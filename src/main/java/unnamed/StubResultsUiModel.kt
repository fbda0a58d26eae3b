package unnamed

/** The stub game's outcome: the balance it ended with and the profit over the starting balance. */
data class StubResultData(val balance: Float, val profit: Float)

/** What the stub results screen shows: an image, a title and a message. */
data class StubResultsUiModel(val image: Int, val title: String, val message: String)

/** The stub results view model's base: a plain [BaseViewModel]. */
typealias StubResultsBase = BaseViewModel
