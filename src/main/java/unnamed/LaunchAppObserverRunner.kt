/*
 * Collects an integer flow while the owner is at least in minState, and animates the view's
 * counter from its current value to each emitted value over the view's delay.
 */
package unnamed

import android.animation.ValueAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LaunchAppObserverRunner(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<Int>,
    private val view: AnimatedFragment
) {
    suspend fun run() {
        // repeatOnLifecycle suspends until the owner is destroyed. It cancels collection below
        // minState and restarts it when the owner returns.
        owner.repeatOnLifecycle(minState) {
            flow.collect(
                object : FlowCollector<Int> {
                    // Animates from the current counter value to the emitted one
                    override suspend fun emit(value: Int) {
                        val animator = ValueAnimator.ofInt(view.animationCounter, value)
                        animator.setDuration(view.delayMillis)
                        animator.addUpdateListener(AnimatedPercentListener(view))
                        animator.start()
                    }
                }
            )
        }
    }
}
