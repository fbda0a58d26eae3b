/*
 * Collects the fragment's provider state flow and hands each non-null value to bindData, skipping
 * nulls. Invoke suspends for as long as that collection runs.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.FlowCollector

internal class CollectDataCoroutine<T> (
    private val viewModel: SimpleBottomSheetWithDataFragment<ViewBinding, T>,
) {
    suspend operator fun invoke() {
        viewModel.provider.stateFlow.collect(
            object: FlowCollector<T> {
                override suspend fun emit(value: T) {
                    value?.let { viewModel.bindData(it) }
                }
            }
        )
    }
}
