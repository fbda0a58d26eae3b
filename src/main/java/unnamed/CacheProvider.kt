/*
 * Holds an enabled flag that is set once from the experiment's isEnabled() at construction; after
 * that it changes only through setEnabled, and collectors of enabledFlow see each change.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CacheProvider(
    currentInvestmentLocalExperiment: CurrentInvestmentLocalExperiment
) : EnabledStateHolder {

    private val enabledState = MutableStateFlow(currentInvestmentLocalExperiment.isEnabled())
    override val enabledFlow: StateFlow<Boolean> = enabledState.asStateFlow()

    override fun setEnabled(enabled: Boolean) {
        enabledState.value = enabled
    }
}
