package unnamed

import com.api.core.backend.repositories.trading.models.common.BetResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the robot trader's bets rest on: stop conditions and stake strategies. */
class BettingRulesTest {

    @Test
    fun stopConditionsStopAtTheirLimits() = kotlinx.coroutines.runBlocking {
        assertTrue(ProfitStopCondition(10.0).check(StopConditionState(0, 10.0)))
        assertFalse(ProfitStopCondition(10.0).check(StopConditionState(3, 9.5)))
        assertTrue(BalanceStopCondition(5.0).check(StopConditionState(0, -5.0)))
        assertFalse(BalanceStopCondition(5.0).check(StopConditionState(0, -4.0)))
    }

    @Test
    fun stayStrategyKeepsItsStake() {
        val holder = BettingStrategyHolder().also { it.strategy = StayBettingStrategy(3, it) }

        assertEquals(3, holder.settle(BetResult.Loose(-3.0), 80.0))
        assertEquals(3, holder.settle(BetResult.Win(2.4), 80.0))
    }

    @Test
    fun progressionStartsOverWithTheLossAfterItsSteps() {
        val holder = BettingStrategyHolder()
        val first = ProgressionBetStrategy(10, 5, 20.0, holder)
        holder.strategy = first

        // Weights 5, 6, 6, 6, 5: each loss drops the first weight and stakes first plus last.
        repeat(3) { assertEquals(11, holder.settle(BetResult.Loose(-10.0), 20.0)) }
        // One weight left: a new progression takes over, staking the last loss.
        assertEquals(10, holder.settle(BetResult.Loose(-10.0), 20.0))
        assertNotSame(first, holder.strategy)
    }

    @Test
    fun trackerFindsTheLatestResultsPattern() {
        val tracker = BetResultTracker(ProgressionBetStrategy.DEFAULT_BET_RESULTS)
        listOf(unnamed.BetResult.WIN, unnamed.BetResult.LOOSE, unnamed.BetResult.LOOSE).forEach(tracker::record)
        assertFalse(tracker.containsPattern())

        tracker.record(unnamed.BetResult.WIN)
        assertTrue(tracker.containsPattern())
    }
}
