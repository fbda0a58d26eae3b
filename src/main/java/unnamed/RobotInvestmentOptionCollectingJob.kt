/*
 * Feeds each Int from the flow to a text collector holding the part and the given scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class RobotInvestmentOptionCollectingJob(
    private val flow: Flow<Int>,
    private val part: RobotInvestmentPart,
) {

    suspend fun collect(scope: CoroutineScope) = flow.collect(RobotInvestmentTextCollector(part, scope))
}
