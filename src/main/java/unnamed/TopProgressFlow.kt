/*
 * Each collect wraps the given collector in a TopProgressCollector and collects source anew, so
 * every NicknameResult emits one mapped list.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class TopProgressFlow(
    private val source: Flow<NicknameResult>,
    private val filter: AccountActivationStepperState
) : Flow<List<ProgressStep>> {
    override suspend fun collect(collector: FlowCollector2<List<ProgressStep>>) {
        source.collect(TopProgressCollector(collector, filter))
    }
}
