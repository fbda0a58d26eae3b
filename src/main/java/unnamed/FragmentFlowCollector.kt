/*
 * Fades all of the fragment's page views to full opacity each time the given flow emits; the
 * emitted Boolean is not read.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class FragmentFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: AccountFragment,
) {
    fun collectIn() {
        with(lifecycleOwner) {
            lifecycleScope.launch {
                // Collection runs only while the lifecycle is at least minState and restarts each
                // time it returns, so emissions while below that state are not handled.
                repeatOnLifecycle(minState) {
                    flow.collect {
                        fragment.pages.toViews()
                            .forEach { (view, _) ->
                                view.animate()
                                    .alpha(1f)
                                    .start()
                            }
                    }
                }
            }
        }
    }
}
