/*
 * Reloads an image with a cross-fade for each number a flow emits, but only while the lifecycle is
 * at least in the given state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class RobotInvestmentSuspendLambda(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<Number>,
    private val part: RobotInvestmentPart
) {

    suspend operator fun invoke() {
        // repeatOnLifecycle restarts collection each time the state is reached and cancels it when
        // the lifecycle falls below that state.
        lifecycleOwner.repeatOnLifecycle(
            state = lifecycleState,
            block = {
                flow.collect { value ->
                    val id = value.toInt()
                    val drawableImage = part.tradingOptions.binding()
                    drawableImage.imageView().reloadWithCrossFade(
                        id = id,
                        duration = part.resources.visibilityDuration()
                    )
                }
            }
        )
    }
}
