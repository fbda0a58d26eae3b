package unnamed

import com.api.core.backend.repositories.trading.models.common.BetResult
import kotlin.time.Duration

/**
 * What an indicator is told before the next bet: the asset, the bet length, the result and
 * direction of the last bet, whether the asset trades binary and whether the old indicator
 * behaviour is on.
 */
class IndicatorInput(
    val asset: TradingAsset,
    val time: Duration,
    val result: BetResult,
    val direction: BetParams.Direction,
    val isBinary: Boolean,
    val isOldIndicator: Boolean
)

/**
 * Chooses the direction of the next robot bet.
 */
interface Indicator {
    val name: String

    suspend fun getDirection(input: IndicatorInput): BetParams.Direction
}

object Indicators {
    /**
     * Keeps the direction after a win or a draw and turns it after a loss.
     */
    val DEFAULT: Indicator = object : Indicator {
        override val name = "default"

        override suspend fun getDirection(input: IndicatorInput): BetParams.Direction =
            if (input.result !is BetResult.Loose) {
                input.direction
            } else if (input.direction == BetParams.Direction.CALL_UP) {
                BetParams.Direction.PUT_DOWN
            } else {
                BetParams.Direction.CALL_UP
            }
    }
}
