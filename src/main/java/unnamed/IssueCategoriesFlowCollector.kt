/*
 * While the lifecycle is at least in the given state, collects a Boolean flow. Each value posts a
 * ShimmerVisibilityRunnable on the categories shimmer view.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IssueCategoriesFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val part: ScreenFragmentBase,
) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect(object : FlowCollector<Boolean>{
                // This field belongs to one collector object, so each lifecycle restart begins
                // with nothing pending.
                private var pending: Runnable? = null

                override suspend fun emit(value: Boolean){
                    val shimmer = (part.requireBinding() as SupportIssueCategoriesBinding).categoriesListShimmer
                    // Removing the earlier runnable leaves only the latest value scheduled.
                    pending?.let { shimmer.removeCallbacks(it) }
                    val runnable = ShimmerVisibilityRunnable(part, value)
                    pending = runnable
                    // True posts at once and false waits 500 ms. For example, false then true
                    // within 500 ms cancels the false, and only the true runs.
                    shimmer.postDelayed(runnable,
                        if (value) 0 else 500
                    )
                }
            })
        }
    }
}
