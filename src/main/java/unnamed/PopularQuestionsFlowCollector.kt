/*
 * Collects a boolean loading flow while the lifecycle is at least in a given state and hides the
 * question list shimmer when false arrives. repeatOnLifecycle cancels collection when the owner
 * drops below that state and suspends the caller until the lifecycle is destroyed.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PopularQuestionsFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minimumState: Lifecycle.State,
    private val questionsFlow: Flow<Boolean>,
    private val bindingHolder: PopularQuestionsFragment,
) :
    FlowCollector<Boolean> {

    // Collects the flow each time the owner reaches the minimum state
    suspend operator fun invoke() {
        lifecycleOwner.repeatOnLifecycle(minimumState) {
            questionsFlow.collect(this@PopularQuestionsFlowCollector)
        }
    }

    /**
     * Example: false posts a hide after 500 ms; true posts a no-op with no delay, so a true value
     * never shows a shimmer again once hidden.
     */
    override suspend fun emit(value: Boolean) {
        val shouldHideShimmer = !value

        // Posting through the shimmer view runs the hide on that view's UI thread queue.
        bindingHolder.binding.questionListShimmer.postDelayed(
            { hideShimmer { shouldHideShimmer } },
            if (shouldHideShimmer) DELAY_MS else INITIAL_VALUE
        )
    }

    private fun hideShimmer(condition: () -> Boolean) {
        if (condition.invoke()) {
            bindingHolder.binding.questionListShimmer.visibility = View.GONE
        }
    }

    companion object {
        private const val INITIAL_VALUE = 0L
        private const val DELAY_MS = 500L
    }
}
