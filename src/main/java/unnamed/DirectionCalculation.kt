package unnamed

import android.util.Log

/** The direction of a bet as the direction calculators give it: up (call) or down (put). */
typealias TradeDirection = BetParams.Direction

/** What a direction calculator is asked: the asset, the bet length and the last bet. */
typealias CalculationRequest = DirectionCalculatorParams

/**
 * Gives the direction of the robot's next bet. indicatorName is the name the indicator settings
 * know it by ("close_price", "cci", ...).
 */
interface DirectionCalculator {
    val indicatorName: String

    suspend fun calculateDirection(request: CalculationRequest): TradeDirection

    /** Writes a line of the calculator's work to the debug log, tagged with its name. */
    fun log(message: String) {
        Log.d(indicatorName, message)
    }
}

typealias IndicatorCalculator = DirectionCalculator

typealias RandomDirectionCalculator = RandomIndicator

/** The two groups of indicators the AI panel shows votes for. */
enum class DirectionType {
    MovingAvr,
    Technical
}

/** One voting indicator as the AI panel shows it: its group and the string id of its name. */
data class DirectionInfo(val type: DirectionType, val indexName: Int)

/** What the vote flows of EntityDirectionHub hold before the first vote and after a reset. */
object NoEvent
