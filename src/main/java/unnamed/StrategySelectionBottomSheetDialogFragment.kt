/*
 * Shows strategies in a bottom sheet. Its view model comes from the injected factory, the adapter
 * sends clicks to that view model, and the view model's strategies flow feeds the adapter's items.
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

internal class StrategySelectionBottomSheetDialogFragment(
    private val viewModelFactory: ViewModelFactory,
) : ActivityFragment<StrategySelectionViewModel>() {

    override fun createViewModel(): StrategySelectionViewModel =
        viewModels<StrategySelectionViewModel> { viewModelFactory }.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop,
            // restarted on start, and ends with the view lifecycle.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    strategies.collect { strategies ->
                        (adapter as StrategySelectionAdapter).apply {
                            setItems(strategies)
                        }
                    }
                }
            }
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> =
        StrategySelectionAdapter(StrategyClickFunction(viewModel))

    override val title: String get() = getString(LocalizedStrings.strategy_selection_text)

    override fun setupViews() {}
}
