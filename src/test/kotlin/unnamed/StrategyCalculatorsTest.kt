package unnamed

import com.api.core.backend.repositories.trading.models.common.BetResult
import org.junit.Assert.assertEquals
import org.junit.Test

/** The stake rules of the strategies CurrentStrategyProvider builds for FIBONACCI and SA. */
class StrategyCalculatorsTest {

    @Test
    fun fibonacciStepsOnOnLossAndTwoBackOnWin() {
        val holder = BettingStrategyHolder().also { it.strategy = SaStrategy(2, 5, 80.0, it) }

        // Steps 1..4 stake 2 x 1, 2, 3, 5; the fifth loss stays on the last step.
        listOf(2, 4, 6, 10, 10).forEach { assertEquals(it, holder.settle(BetResult.Loose(-2.0), 80.0)) }
        assertEquals(4, holder.settle(BetResult.Win(1.6), 80.0))
    }

    @Test
    fun weightedCalculatorStakesItsScoreAfterALoss() {
        val holder = BettingStrategyHolder().also { it.strategy = WeightedAmountCalculator(5, 3, 10.0, it) }

        // Score starts at 10 / 100 x 5 x 2 + 5 = 6; a loss makes it 6 + 3 + 10 = 19 and stakes 3 + 2 x 19.
        assertEquals(41, holder.settle(BetResult.Loose(-5.0), 10.0))
        // A win goes back to the amount and the starting score.
        assertEquals(5, holder.settle(BetResult.Win(0.5), 10.0))
        assertEquals(41, holder.settle(BetResult.Loose(-5.0), 10.0))
    }
}
