/*
 * Chooses a trade direction from the previous bet: after a loss it flips the previous direction,
 * otherwise it repeats it, and it asks the random calculator when there is no previous direction.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.BetResult

class ClosePriceDirectionCalculator(
    val randomDirectionCalculator: RandomDirectionCalculator
) : IndicatorCalculator {
    override val indicatorName: String = "close_price"

    override suspend fun calculateDirection(request: CalculationRequest): TradeDirection {
        val result = request.previousBetResult is BetResult.Loose
        val previousDirection = request.previousBetDirection
        // Example: previous CALL_UP with a Loose result gives PUT_DOWN, and previous CALL_UP with
        // any other result, including null, stays CALL_UP.
        val direction = if(result)
            if(previousDirection == null) {
                randomDirectionCalculator.calculateDirection(request)
            } else if(previousDirection == TradeDirection.CALL_UP) {
                TradeDirection.PUT_DOWN
            }else TradeDirection.CALL_UP
        else previousDirection ?: randomDirectionCalculator.calculateDirection(request)
        log("used")
        return direction
    }
}
