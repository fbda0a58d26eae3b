/*
 * Ignores the emitted text. On each emission it launches the fragment's
 * WebViewViewModel.onChromeClientEvent in that view model's scope, so the call is not tied to the
 * collecting scope. The fragment's viewModel must be non-null and of that type.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class TitleStateEmitter(
    private val scope: CoroutineScope,
    private val fragment: WebViewFragment<*>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val viewModel = fragment.viewModel!! as WebViewViewModel
        viewModel.viewModelScope.launch {
            viewModel.onChromeClientEvent()
        }
    }
}
