package unnamed

import com.api.core.backend.repositories.trading.models.common.BetResult

/**
 * Decides the stake of the next robot bet from the result of the last one.
 */
interface BettingStrategy {
    val baseAmount: Int

    /** Folds [betResult] in and gives the next stake; [bet] is the payout percent of the asset. */
    fun settle(betResult: BetResult, bet: Double): Int

    /** Tells the strategy the stake actually used, after clamping to the limits. */
    fun updateCurrentBet(bet: Int)
}

/** The trader's name for its betting strategy. */
typealias AmountStrategy = BettingStrategy

/**
 * Lets a strategy hand over to another one.
 */
interface BettingClient {
    fun switchStrategy(strategy: BettingStrategy)
}

/**
 * What a strategy does after a result: stay with a stake, or switch to another strategy.
 */
sealed class BetDecision {
    class Stay(val bet: Int) : BetDecision()

    class Switch(val strategy: BettingStrategy) : BetDecision()
}

/**
 * A won or lost bet: the payout percent, the stake, the profit change (negative for a loss) and the
 * running profit.
 */
data class BetOutcome(val source: Double, val amount: Int, val delta: Double, val profit: Double)

/**
 * A draw or a retried bet: the payout percent, the running profit and the stake.
 */
data class BetRepeatParams(val source: Double, val profit: Double, val currentBet: Int)

/**
 * The strategy the trader holds; it forwards to the current strategy and takes the one a strategy
 * switches to.
 */
class BettingStrategyHolder : BettingStrategy, BettingClient {
    lateinit var strategy: BettingStrategy

    override val baseAmount: Int
        get() = strategy.baseAmount

    override fun settle(betResult: BetResult, bet: Double): Int = strategy.settle(betResult, bet)

    override fun updateCurrentBet(bet: Int) = strategy.updateCurrentBet(bet)

    override fun switchStrategy(strategy: BettingStrategy) {
        this.strategy = strategy
    }
}

object AmountStrategies {
    /** Keeps a stake of 1 after every result, until a session sets its own strategy. */
    val DEFAULT: AmountStrategy = BettingStrategyHolder().also { it.strategy = StayBettingStrategy(1, it) }
}

/** A progression started over with the loss to recover as its amount. */
typealias SwitchParams = ProgressionBetStrategy
