package unnamed

/**
 * Where the robot's investment stands, as the AI screens show it: nothing running, votes being
 * collected (possibly only as a placeholder while the robot loads), or the investment made.
 */
sealed class InvestmentState {
    /** A placeholder state shows the idle screen, and vote lists are not drawn for it. */
    open fun isPlaceholder(): Boolean = false

    object None : InvestmentState()

    data class InProgress(val placeholder: Boolean) : InvestmentState() {
        override fun isPlaceholder() = placeholder
    }

    object Completed : InvestmentState()
}
