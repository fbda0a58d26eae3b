/*
 * Bottom sheet that shows one trading strategy taken from the view model's strategyState and lets
 * the user act on it. The view model comes from the injected factory, and the binding from the
 * generated inflate function. onViewCreated collects strategyState while the view is at least
 * STARTED and rebinds the whole card on every emission. The locked flag decides which of the two
 * buttons is visible. The selection button asks the view model to activate the strategy, while the
 * activation button only dismisses the sheet.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

class StrategyInstructionsBottomSheetFragment(
    private val viewModelFactory: ViewModelFactory,
) : BindingBottomSheetDialogFragment<StrategyInstructionViewModel, TradingStrategiesSelectionBottomSheetFragmentBinding>() {

  private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TradingStrategiesSelectionBottomSheetFragmentBinding =
      TradingStrategiesSelectionBottomSheetFragmentBinding::inflate

  override fun provideViewModel(): Lazy<StrategyInstructionViewModel> =
      viewModels { viewModelFactory }

  override fun createBinding(): (LayoutInflater, ViewGroup?, Boolean) -> TradingStrategiesSelectionBottomSheetFragmentBinding =
      bindingInflater

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // viewModel is nullable in the base class, so its flow is read once here, before the coroutine
    // starts.
    val strategyFlow = viewModel!!.strategyState
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
      // Collection stops when the view drops below STARTED and starts again when it returns, so no
      // view is written while stopped.
      owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        strategyFlow.collect { item ->
          with(StrategySelectionViewHolder(binding.tradingStrategiesSelectionView)) {
            val context = itemView.context
            with(item) {
              with(selectionBinding) {
                strategySelectionTitle.text = context.getString(viewRes)

                strategySelectionPageIllustration.loadImageWithPlaceholder(
                    url = itemImageUrl,
                    placeHolderResId = R.drawable.strategy_wide_placeholder,
                )

                // The local strategyDirectionIcon drawable serves as background, and the image
                // from strategyDirectionIconUrl is loaded over it.
                strategySelectionIllustration.background =
                    ContextCompat.getDrawable(context, strategyDirectionIcon)
                strategySelectionIllustration.loadImageDefault(
                    url = strategyDirectionIconUrl,
                )

                strategySelectionLockIcon.isVisible = isLocked

                strategySelectionPageDescription.text = context.getString(strategyDescription)

                with(risk) {
                  icon?.let {
                    strategySelectionRiskIcon.loadResource(it)
                  }

                  // Hiding the view when risk has no icon keeps an earlier strategy's icon from
                  // staying visible.
                  strategySelectionRiskIcon.isVisible = icon != null

                  strategySelectionRiskLabel.text = context.getString(label)
                  strategySelectionRiskLabel.setTextColor(context.getColor(labelColor))
                }

                strategySelectionPageLowerDescription.text =
                    context.getString(strategySecuritiesDescription, ticker)

                // The securities description is hidden only for TradingStrategy.WITHOUT.
                strategySelectionPageLowerDescription.isVisible = strategy != TradingStrategy.WITHOUT
              }

              // A locked strategy offers activation instead of selection
              binding.tradingStrategiesSelectionButton.isInvisible = isLocked
              binding.tradingStrategiesActivationButton.isInvisible = !isLocked
            }
          }
        }
      }
    }

    // Shown only for unlocked strategies; it calls activateStrategy on the view model.
    binding.tradingStrategiesSelectionButton.setOnClickListener {
      viewModel!!.activateStrategy()
    }

    // Shown only for locked strategies; it just closes the sheet.
    binding.tradingStrategiesActivationButton.setOnClickListener {
      dismiss()
    }
  }
}
