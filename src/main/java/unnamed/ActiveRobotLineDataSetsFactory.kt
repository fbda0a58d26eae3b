/*
 * Tracks whether the current indicator is named "bb" while the CURRENT_INVESTMENT experiment is
 * enabled, and reports drawing as disabled whenever that holds.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class ActiveRobotLineDataSetsFactory(
    context: Context,
    defaults: LineDataSetsDefaults,
    currentIndicatorProvider: CurrentIndicatorProvider,
    experimentProviderApi: ExperimentsProviderApi,
) : EventBusProvider(context, defaults) {

    /**
     * The flow starts eagerly in AppScope with false, so the value can be read before any
     * indicator arrives. The experiment is checked again for each indicator.
     */
    val activeState = flow {
        currentIndicatorProvider.indicatorFlow.collect {
            val active = if (experimentProviderApi.enabledNow(ExperimentKey.CURRENT_INVESTMENT).enabled) {
                it.name == "bb"
            } else {
                false
            }
            emit(active)
        }
    }.stateIn(AppScope, SharingStarted.Eagerly, false)

    override fun isDrawEnabled() = !activeState.value

}
