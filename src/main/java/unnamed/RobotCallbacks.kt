package unnamed

/**
 * What the robot screen's view models ask of the screen: leave the finished investment view, or
 * show the placeholder. AiFragmentBase declares the same pair.
 */
interface RobotCallbacks {
    fun onInvestmentCompleted()

    fun showPlaceholder()
}
