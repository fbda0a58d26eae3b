package unnamed

/** What the indicator selection tells its screen: open an indicator's settings or its details, close the selection. */
interface IndicatorCallbacks : Callbacks {
    fun openSettings()

    fun openDetails()

    fun closeSelection()
}

/** The callbacks under the name the indicator selection's view model takes them by. */
typealias IndicatorsCallbacks = IndicatorCallbacks
