/*
 * Turns a flow of nullable Int codes into a flow of AccountMode. Collecting it collects the source
 * through a nested collector, which maps each value and passes it on downstream.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountModeFlowMapper(
    private val source: Flow<Int?>
) : Flow<AccountMode> {
    override suspend fun collect(collector: FlowCollector<AccountMode>) {
        source.collect(AccountModeCollector(collector))
    }

    internal class AccountModeCollector(
        private val collector: FlowCollector<AccountMode>
    ) : FlowCollector<Int?> {
        override suspend fun emit(value: Int?) {
            collector.emit(
                when(value){
                    // Only 0 gives REAL. 1, null and any other code fall back to DEMO.
                    1 -> AccountMode.DEMO
                    0 -> AccountMode.REAL
                    else -> AccountMode.DEMO
                }
            )
        }
    }
}
