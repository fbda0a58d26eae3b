/*
 * Calculator whose score starts from the base class's percentage and baseAmount and is then read
 * or replaced through getScore and setScore. calculateSum and calculateProduct use only their
 * arguments.
 */
package unnamed

internal class WeightedAmountCalculator(
    amount: Int,
    priceChanges: Int,
    percent: Double,
    client: ApiClient
) :
    AmountCalculator(amount, priceChanges, percent, client) {
    private var score: Double

    init {
        // This runs after the base constructor. For example, percentage 10, baseAmount 50 and
        // amount 5 give 10 / 100.0 * 50 * 2 + 5 = 15.0.
        score = percentage / 100.0 * baseAmount * PRICE_SCORE_CALCULATION_MULTIPLIER + amount
    }

    override fun calculateSum(score: Double, priceChanges: Int, percent: Double): Double {
        return score + priceChanges + percent
    }

    override fun calculateProduct(priceChanges: Int, score: Double): Double {
        // The score parameter hides the field. For example, priceChanges 3 and score 1.5 give 3 +
        // 1.5 * 2 = 6.0.
        return priceChanges + score * PRICE_SCORE_CALCULATION_MULTIPLIER
    }

    override fun getScore(): Double {
        return score
    }

    override fun setScore(score: Double) {
        this.score = score
    }

    companion object {
        private const val PRICE_SCORE_CALCULATION_MULTIPLIER = 2
    }
}
