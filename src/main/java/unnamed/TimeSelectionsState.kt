package unnamed

/** The bet times on offer for the current asset and the one picked last. */
data class TimeSelectionsState(
    val items: List<TimeSelection>,
    val lastSelectedItem: TimeSelection
)

/** The current asset under the name the robot's trading options take it by. */
typealias TradingCurrentAssetProvider = CurrentAssetProvider
