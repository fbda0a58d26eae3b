package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// The indicator selection's row (IndicatorItemAdapter): the holder it asks BindingProviderFactory
// for, and how a row shows its indicator and hands on its taps.

/** The row's binding holder under the name the adapter asks for it (TradingIndicatorInfoBinder). */
typealias IndicatorItemBindingProviderApi<VB> = ViewBindingHolder<VB>

/** Inflates the holder's view for a row of [parent] (the list attaches it). */
fun ViewBindingHolder<*>.inflate(parent: ViewGroup) = createView(LayoutInflater.from(parent.context), parent)

/**
 * Shows [indicator]'s title; the selected row ([isSelected]) shows its settings button
 * ([onEditClick]); the details icon runs [onShowDetailsClick]; a tap on the row selects it, or
 * activates the AI indicator that still needs it (IndicatorClickListener).
 */
fun IndicatorItemViewHolder.bind(
    indicator: IndicatorDescriptor,
    params: IndicatorParam?,
    isSelected: Boolean,
    onClick: () -> Unit,
    onShowDetailsClick: () -> Unit,
    onEditClick: () -> Unit,
    onAIActivateClick: () -> Unit,
) {
    with(bindingProvider.getBinding() as TradingIndicatorInnerInfoBinding) {
        indicatorTitle.text = itemView.context.getString(indicator.title)
        indicatorSettings.isVisible = isSelected
        indicatorSettings.setOnClickListener { onEditClick() }
        indicatorDetails.setOnClickListener { onShowDetailsClick() }
        root.setOnClickListener(IndicatorClickListener(indicator, onAIActivateClick, onClick))
    }
}

/** A row's tap: its indicator is selected for the robot (onNewSelect), in the view model's scope. */
class EditClickHandler(private val viewModel: IndicatorSelectionViewModel) : (IndicatorDescriptor) -> Unit {
    override fun invoke(indicator: IndicatorDescriptor) {
        viewModel.viewModelScope.launch { onNewSelect(viewModel, indicator) }
    }
}

/** The indicator selection sheet under the name the robot's dialog router and tab listener take it by. */
internal typealias IndicatorSelectionFragment = IndicatorSelectionBottomSheetDialogFragment

/** The indicator (the catalog's IndicatorDescriptor) under the name the config click and the robot's indicator part take it by. */
typealias ChartInfo = IndicatorDescriptor
