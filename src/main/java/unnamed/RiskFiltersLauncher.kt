/*
 * Keeps the input filters of a risk field in line with a flow of maximum values while the
 * lifecycle is at least the given state.
 */
package unnamed

import android.text.InputFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class RiskFiltersLauncher(
    private val lifecycle: LifecycleOwner,
    private val minLifecycle: Lifecycle.State,
    private val maxRiskFlow: Flow<Number>,
    private val riskFilterView: RiskFilterView
) {

    suspend fun launch() {
        // Collection is cancelled when the lifecycle drops below the state and restarts when it
        // returns; launch only returns once the lifecycle is destroyed.
        lifecycle.repeatOnLifecycle(minLifecycle) {
            maxRiskFlow.collect { value ->
                val maxValue = value.toDouble().toLong()
                // The whole filter array is replaced on each emission; a maximum of 12.9 becomes
                // 12 after the conversion to long.
                riskFilterView.valueInput.filters = arrayOf<InputFilter>(
                    DecimalInputFilter(),
                    MaxValueInputFilter(maxValue, 1)
                )
            }
        }
    }

}
