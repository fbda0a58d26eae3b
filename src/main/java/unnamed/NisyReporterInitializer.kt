/*
 * Copies each state emitted by the flow into the analytics tracker; initialize stays suspended for
 * as long as the flow keeps emitting.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

internal class NisyReporterInitializer(
    private val isMigratedNisyItemsFlow: Flow<NisyReporter.State>,
    private val analyticsTracker: NisyAnalyticsTracker
) {

    suspend fun initialize() {
        isMigratedNisyItemsFlow.collect {
            analyticsTracker.isMigratedToNisy = it
        }
    }

}
