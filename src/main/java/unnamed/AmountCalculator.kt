package unnamed

import kotlin.math.ceil

/** The strategy client under the name amount calculators take it by. */
typealias ApiClient = BettingClient

/**
 * A strategy whose stake follows a score: a loss adds the price changes and the payout percent
 * to the score ([calculateSum]) and stakes [calculateProduct] of them; a win starts over from the
 * amount.
 */
abstract class AmountCalculator(
    amount: Int,
    val priceChanges: Int,
    val percentage: Double,
    client: ApiClient
) : BaseBettingStrategy(amount, client) {
    private val startScore by lazy { getScore() }

    abstract fun calculateSum(score: Double, priceChanges: Int, percent: Double): Double

    abstract fun calculateProduct(priceChanges: Int, score: Double): Double

    abstract fun getScore(): Double

    abstract fun setScore(score: Double)

    override fun onLoss(outcome: BetOutcome): BetDecision {
        // Read before the first change, so a win restores the score the subclass started with.
        startScore
        setScore(calculateSum(getScore(), priceChanges, percentage))
        return BetDecision.Stay(ceil(calculateProduct(priceChanges, getScore())).toInt())
    }

    override fun onWin(outcome: BetOutcome): BetDecision {
        setScore(startScore)
        return BetDecision.Stay(baseAmount)
    }
}
