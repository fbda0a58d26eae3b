/*
 * Screen for choosing a robot trading strategy. It gets RobotStrategiesViewModel from the injected
 * factory and forwards clicks on the help icon, the strategy container and dialog items to it. Two
 * coroutines tied to the view lifecycle collect the view model's current strategy, which redraws
 * the info block, and its one-off events, which show a toast or a bottom-sheet dialog. Both
 * collections run only while the view is at least STARTED and restart when it returns to that
 * state.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RobotStrategySelectionFragment(
    private val resourceProvider: ResourceProvider,
    private val viewModelFactory: ViewModelFactory,
    private val bottomSheetDialogCreator: BottomSheetDialogCreator
) : BaseFragment2<RobotStrategiesViewModel, RobotFragmentStrategiesBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RobotFragmentStrategiesBinding =
        RobotFragmentStrategiesBinding::inflate

    override fun createViewModel(): ViewModel {
        // The viewModels delegate scopes the instance to this fragment, so it survives
        // configuration changes and is created by viewModelFactory.
        val strategiesViewModel: RobotStrategiesViewModel by viewModels { viewModelFactory }
        return strategiesViewModel
    }

    override fun setupViews() {
        binding.riskManagementHelpIcon.setOnClickListener {
            viewModel.showInfoDialog()
        }

        binding.robotTradingStrategySelectionInfoContainer.root.setOnClickListener {
            onStrategyClick()
        }

        // Renders the strategy info block while the view is at least started
        val strategyBinding = binding
        val currentStrategy = viewModel.currentStrategy
        val strategyOwner = viewLifecycleOwner
        // The coroutine is launched in viewLifecycleOwner's scope rather than the fragment's, so
        // collection ends when the view is destroyed even if the fragment lives on.
        strategyOwner.lifecycleScope.launch {
            strategyOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                currentStrategy.collect { strategyInfoModel ->
                    with(strategyBinding.robotTradingStrategySelectionInfoContainer) {
                        strategyIcon.setImageResource(strategyInfoModel.icon)
                        strategyBadge.isVisible = strategyInfoModel.isSelected
                        strategyTitle.text = strategyInfoModel.title
                        strategyDescription.text = strategyInfoModel.description
                    }
                }
            }
        }

        val strategyEvents = viewModel.strategyEvents
        val eventsOwner = viewLifecycleOwner
        eventsOwner.lifecycleScope.launch {
            eventsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                strategyEvents
                    .handleEvents()
                    .collect()
            }
        }
    }

    private fun onStrategyClick() {
        viewModel.onChangeStrategyClick()
    }

    private fun Flow<RobotStrategyEvents>.handleEvents() =
        onEach { event ->
            when (event) {
                is RobotStrategyEvents.ShowToast -> ToastUtils2.show(requireContext(), event.text)
                is RobotStrategyEvents.ShowDialog -> showDialog(event.model)
            }
        }

    private fun showDialog(dialogModel: RobotStrategyDialogModel) {
        bottomSheetDialogCreator.create(
            dialogModel.title,
            dialogModel.items,
            this,
            useTitle = true,
            withContentPadding = true,
        ) { index, _ ->
            viewModel.onDialogItemSelected(dialogModel.items[index].tag)
        }
    }

}
