/*
 * Moves the drawn chart point towards the live position on each animation frame. Each frame first
 * hands the previous point to the fragment and checks whether the demo bet has run out, then moves
 * it closer. The two refs hold the drawn point across frames and are updated in place, so whoever
 * created them sees the new values.
 */
package unnamed

import android.animation.ValueAnimator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ChartAnimationUpdateListener(
    private val fragment: PostOnboardingChartFragment,
    private val prevX: Ref.LongRef,
    private val prevY: Ref.FloatRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val chartEndPoint = fragment.viewModel
            .postOnboardingChartPositionProvider.getPosition()
        // The fragment gets the point from before this frame's step.
        fragment.observeChartState(ChartDataPoint(prevY.element, prevX.element))
        val activeBet = fragment.viewModel.activeBet
        // When the drawn time reaches the bet's end, onBetTimeOver runs in the fragment's
        // lifecycle scope.
        if (activeBet != null && prevX.element >= activeBet.endTimeMillis) {
            fragment.lifecycleScope.launch {
                onBetTimeOver(fragment)
            }
        }

        // Ease the drawn point towards the current chart point.
        prevY.element += ((chartEndPoint.value - prevY.element) / 4)
        // Time closes a twentieth of the gap in whole milliseconds. For example, going from 1000
        // to 3000 moves it to 1100. A gap under 20 ms leaves it unchanged.
        prevX.element += ((chartEndPoint.timeMillis - prevX.element) / 20)
    }
}
