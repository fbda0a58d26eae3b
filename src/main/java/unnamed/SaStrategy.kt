package unnamed

/**
 * Fibonacci progression: the stake is the amount times a Fibonacci number; a loss moves one step
 * on (at most [maxSteps] steps), a win two steps back. Draws and retries keep the stake.
 */
class SaStrategy(
    amount: Int,
    val maxSteps: Int,
    val percent: Double,
    client: BettingClient
) : BaseBettingStrategy(amount, client) {
    private var step = 0

    override fun onLoss(outcome: BetOutcome): BetDecision {
        step = minOf(step + 1, maxOf(maxSteps - 1, 0))
        return BetDecision.Stay(baseAmount * fibonacci(step))
    }

    override fun onWin(outcome: BetOutcome): BetDecision {
        step = maxOf(step - 2, 0)
        return BetDecision.Stay(baseAmount * fibonacci(step))
    }

    /** 1, 1, 2, 3, 5, 8 ... for steps 0, 1, 2 ... */
    private fun fibonacci(n: Int): Int {
        var a = 1
        var b = 1
        repeat(n) { b = (a + b).also { a = b } }
        return a
    }
}
