/*
 * Keeps the indicator title label in step with an indicator flow while the owner's lifecycle is at
 * least the given state.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun LifecycleOwner.collectIndicatorTitles(
    lifecycle: Lifecycle.State,
    flow: Flow<IndicatorDescriptor>,
    parent: ActiveRobotInvestmentPart,
    binding: ActiveRobotInvestmentBinding,
) {
    // Collection restarts each time the lifecycle reaches that state and is cancelled when it
    // falls below.
    repeatOnLifecycle(lifecycle) {
        flow.collect { indicatorDescriptor ->
            // the indicator title is only shown while the experiment is off
            val text = when {
                !parent.indicatorGraphicLocalExperiment.isEnabled -> {
                    // Summary and close price titles lose their colons, "bb" gets a fixed
                    // abbreviation, and any other key gives null.
                    when (indicatorDescriptor.key) {
                        "summary" ->
                            parent.getString(indicatorDescriptor.titleRes).replace(":", "")
                        "close_price" ->
                            parent.getString(indicatorDescriptor.titleRes).replace(":", "")
                        "bb" ->
                            parent.getString(StringResourceIds.boll_abbreviated)
                        else -> null
                    }
                }
                else -> null
            }
            // Null text hides the label with GONE, freeing its layout space.
            binding.indicatorTitle.visibility = if (text != null) View.VISIBLE else View.GONE
            binding.indicatorTitle.text = text
        }
    }
}
