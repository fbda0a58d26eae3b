package unnamed

import com.api.core.backend.repositories.trading.models.common.BetResult

/**
 * Chooses the direction of the next robot bet: the trader's indicator is the direction calculator
 * of the indicator the robot runs with (its name the one the indicator settings know it by).
 */
typealias Indicator = DirectionCalculator

object Indicators {
    /**
     * The trader's indicator until a run hands it the selected one: keeps the direction after a
     * win or a draw and turns it after a loss.
     */
    val DEFAULT: Indicator = object : DirectionCalculator {
        override val indicatorName = "default"

        override suspend fun calculateDirection(request: CalculationRequest): TradeDirection {
            val direction = request.previousBetDirection ?: BetParams.Direction.CALL_UP
            return if (request.previousBetResult !is BetResult.Loose) {
                direction
            } else if (direction == BetParams.Direction.CALL_UP) {
                BetParams.Direction.PUT_DOWN
            } else {
                BetParams.Direction.CALL_UP
            }
        }
    }
}
