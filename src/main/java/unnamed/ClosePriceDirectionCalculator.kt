package unnamed

import com.api.core.backend.repositories.trading.models.common.BetResult

class ClosePriceDirectionCalculator(
    val randomDirectionCalculator: RandomDirectionCalculator
) : IndicatorCalculator {
    override val indicatorName: String = "close_price"

    override suspend fun calculateDirection(request: CalculationRequest): TradingRequestParams.Direction {
        // After a loss the previous direction is flipped, e.g. CALL_UP becomes PUT_DOWN and
        // anything else becomes CALL_UP. Otherwise it is kept. With no previous direction, a
        // random one is used.
        val result = request.previousBetResult is BetResult.Loose
        val previousDirection = request.previousBetDirection
        val direction = if(result)
            if(previousDirection == null) {
                randomDirectionCalculator.random()
            } else if(previousDirection == TradingRequestParams.Direction.CALL_UP) {
                TradingRequestParams.Direction.PUT_DOWN
            }else TradingRequestParams.Direction.CALL_UP
        else previousDirection ?: randomDirectionCalculator.random()
        report("used")
        return direction
    }
}
