/*
 * Feeds each Long from the flow to a collector holding the fragment and the given scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ProfileValueCollectingJob(
    private val flow: Flow<Long>,
    private val fragment: ProfileFragment2,
) {

    suspend fun collect(scope: CoroutineScope) = flow.collect(ProfileValueCollector(fragment, scope))
}
