package unnamed

/**
 * What the robot screen's view models ask of the screen: leave the finished investment view, or
 * show the placeholder. AiFragmentBase declares the same pair.
 */
interface RobotCallbacks {
    fun onInvestmentCompleted()

    fun showPlaceholder()

    /** Opens the trading chart (the investment card's "show on chart"). */
    fun showChart()

    /** The investment card's stop button. */
    fun onStopClick()

    /** Opens the AI's asset parameters (the active robot's parameters part's AI banner). */
    fun showAssetParameters()
}
