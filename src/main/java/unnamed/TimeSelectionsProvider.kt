package unnamed

/** A bet duration the robot can trade with, binary or turbo. */
typealias TimeSelection = BetDurationSelection

/**
 * The bet durations on offer and the one selected now.
 */
interface TimeSelectionsProvider {
    suspend fun getSelection(): TimeSelection

    suspend fun getTimeSelections(): List<TimeSelection>
}
