/*
 * Base for betting strategies that tracks a running profit and the current stake, and turns each
 * settled result into the next stake. settle passes the result to a subclass hook. The hook
 * returns a decision that either keeps a stake or hands control to another strategy through the
 * client. Subclasses must implement onWin and onLoss and may override the other hooks.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.BetResult
import kotlin.math.abs

abstract class BaseBettingStrategy(
    override val baseAmount: Int,
    val client: BettingClient
) : BettingStrategy {

    /**
     * Wins add and losses subtract the absolute profit change, so a win of 5 followed by a loss of
     * 3 leaves 2.0.
     */
    var profit: Double = 0.0
    var currentBet: Int = baseAmount

    /**
     * Final, so onCurrentBetChanged always runs right after the assignment.
     */
    final override fun updateCurrentBet(bet: Int) {
        currentBet = bet
        onCurrentBetChanged(bet)
    }

    final override fun settle(betResult: BetResult, bet: Double): Int {
        val decision = when (betResult) {
            is BetResult.Win -> {
                // abs lets the branch, not the reported sign, decide the direction.
                profit += abs(betResult.profitChange)
                onWin(
                    BetOutcome(
                        bet,
                        currentBet,
                        abs(betResult.profitChange),
                        profit
                    ).also { it.toString() }
                )
            }
            is BetResult.Loose -> {
                profit -= abs(betResult.profitChange)
                onLoss(
                    BetOutcome(
                        bet,
                        currentBet,
                        -abs(betResult.profitChange),
                        profit
                    ).also { it.toString() }
                )
            }
            // Draws and retries leave profit unchanged, and the default hooks keep currentBet.
            BetResult.Equal -> {
                onEqual(
                    BetRepeatParams(
                        bet,
                        profit,
                        currentBet
                    ).also { it.toString() }
                )
            }
            BetResult.Retry -> {
                onRetry(
                    BetRepeatParams(
                        bet,
                        profit,
                        currentBet
                    ).also { it.toString() }
                )
            }
            // By default NoResult resets the stake to baseAmount; it is also how a newly
            // switched-in strategy is asked for its starting stake.
            BetResult.NoResult -> {
                onNoResult()
            }
        }

        val nextBet = when(decision) {
            is BetDecision.Stay -> decision.bet.also { currentBet = it }
            is BetDecision.Switch -> {
                // The client is told about the switch first. The new strategy is then settled with
                // NoResult, and its onNoResult picks the stake. That stake becomes this strategy's
                // currentBet and the returned bet; with the default hook, it is the new strategy's
                // baseAmount.
                client.switchStrategy(decision.strategy)

                decision.strategy::class.simpleName
                decision.strategy.baseAmount
                currentBet = decision.strategy.settle(BetResult.NoResult, bet)
                currentBet
            }
        }
        // Runs after currentBet already holds the stake being returned.
        onSettled(nextBet)
        return nextBet
    }

    abstract fun onWin(outcome: BetOutcome): BetDecision

    abstract fun onLoss(outcome: BetOutcome): BetDecision

    open fun onEqual(params: BetRepeatParams): BetDecision = BetDecision.Stay(params.currentBet)

    open fun onRetry(params: BetRepeatParams): BetDecision = BetDecision.Stay(params.currentBet)

    open fun onNoResult(): BetDecision = BetDecision.Stay(baseAmount)

    open fun onSettled(bet: Int) { }

    open fun onCurrentBetChanged(bet: Int) { }
}
