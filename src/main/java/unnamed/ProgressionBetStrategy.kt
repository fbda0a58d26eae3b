/*
 * Stakes the sum of the first and last weights and drops the front weight after each loss. It
 * returns a Switch once one weight is left, or when a win completes the tracked pattern while
 * delta is negative.
 */
package unnamed

import java.util.Objects
import kotlin.math.abs
import kotlin.math.ceil
import unnamed.BetDecision.Stay
import unnamed.BetDecision.Switch
import unnamed.BetResult.EQUAL
import unnamed.BetResult.LOOSE
import unnamed.BetResult.WIN

class ProgressionBetStrategy(
  amount: Int, val maxSteps: Int, progressionPercent: Double, client: BettingClient
) : BaseBettingStrategy(amount, client) {

  companion object {
    val DEFAULT_BET_RESULTS = listOf(LOOSE, LOOSE, WIN)
  }

  val tracker = BetResultTracker(DEFAULT_BET_RESULTS)

  var weights: List<Double>

  init {
    // Example: amount 100 with 20 percent gives base 50 and increment 60, so weights are [50, 60,
    // 60, 60, 50].
    val base = amount.toDouble() / 2
    val increment = base + base * (progressionPercent / 100)
    weights = listOf(base, increment, increment, increment, base)
  }

  override fun onEqual(params: BetRepeatParams): BetDecision {
    tracker.record(EQUAL)
    return super.onEqual(params)
  }

  override fun onLoss(params: BetOutcome): BetDecision {
    tracker.record(LOOSE)
    weights = weights.drop(1).toList()
    // With no wins in between, the first loss leaves [60, 60, 60, 50] and stakes 60 + 50 = 110.
    // The fourth loss leaves [50] and switches using the delta.
    return if (weights.size > 1) {
      val sum = weights.last() + weights.first()
      Stay(ceil(abs(sum)).toInt())
    } else {
      val amount = ceil(abs(params.delta)).toInt()
      Switch(SwitchParams(amount, maxSteps, params.source, client))
    }
  }

  override fun onWin(params: BetOutcome): BetDecision {
    tracker.record(WIN)
    val appear = tracker.containsPattern()
    // The switch needs both the completed pattern and a negative delta. Otherwise the first weight
    // is replaced and play stays.
    if (appear && params.delta < 0) {
      val amount = ceil(abs(params.delta)).toInt()
      return Switch(SwitchParams(amount, maxSteps, params.source, client))
    }
    weights = substituteFirst(params.amount.toDouble(), weights)
    return Stay(ceil(abs(weights.last() + weights.first())).toInt())
  }

  override fun onSettled(i: Int) {
    Objects.toString(weights)
  }
}
