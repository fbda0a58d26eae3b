/*
 * Shows the indicator list in a bottom sheet fragment. The adapter gets one click handler per
 * action, each wrapping the view model, and the view model's indicatorList flow feeds the adapter
 * while the view is started.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

internal class IndicatorSelectionBottomSheetDialogFragment(
    val viewModelFactory: ViewModelFactory,
    val bindingFactory: BindingProviderBase
) :
    ActivityFragment<IndicatorSelectionViewModel>() {

    /**
     * The view model comes from the injected factory, not a default provider.
     */
    override fun provideViewModel() = viewModels<IndicatorSelectionViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val items = viewModel.indicatorList
        val lifecycleOwner = viewLifecycleOwner

        // The scope is tied to the view's lifecycle, so collection stops when the view is
        // destroyed.
        lifecycleOwner.lifecycleScope.launch {
            // Collection pauses below STARTED and restarts from the flow on each return to
            // STARTED.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The cast assumes adapter is the one built by createAdapter.
                items.collect { (adapter as IndicatorItemAdapter).submitList(it) }
            }
        }
    }

    /**
     * Each handler gets the same view model, so clicks route back to it.
     */
    override fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> =
        IndicatorItemAdapter(
            bindingFactory,
            EditClickHandler(viewModel),
            ShowDetailsClickAdapter(viewModel),
            ShowConfigClickHandler(viewModel),
            AiActivateClickHandler(viewModel),
        )

    override val title: String
        get() = getString(LocalizedStrings.indicator_selection_text)

    override fun onDismissed() = Unit

}
