/*
 * Exposes the robot indicator's empty state straight from its provider. It also keeps a private
 * indicator flow in which every item is copied with isRobotIndicator set to true, and a
 * robot-enabled flag that starts false.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

internal class RobotIndicatorViewModel(
    currentIndicatorProvider: CurrentIndicatorParamsProvider,
    private val robotIndicatorProvider: RobotIndicatorProvider,
    private val callbacks: RobotCallbacks,
    private val reporter: ReporterApi
) : BaseViewModel() {

    private var collectionJob: CancellableJob? = null
    private val indicatorFlow = currentIndicatorProvider
        .indicatorFlow
        .map { it.copy(isRobotIndicator = true) }
    private val robotEnabled = MutableStateFlow(false)
    private val isRobotVisible = robotEnabled.asStateFlow()

    val robotState = robotIndicatorProvider.isEmptyState
}
