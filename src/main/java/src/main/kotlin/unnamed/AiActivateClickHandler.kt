/*
 * Launches the view model's suspending AI activation when an indicator is clicked; the clicked
 * descriptor is ignored.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AiActivateClickHandler(private val receiver: BaseViewModel) : (IndicatorDescriptor) -> Unit {
    override fun invoke(p0: IndicatorDescriptor) {
        // The cast throws if the receiver is any other view model.
        val viewModel = receiver as IndicatorSelectionViewModel
        viewModel.viewModelScope.launch {
            viewModel.activateAi()
        }
    }
}
