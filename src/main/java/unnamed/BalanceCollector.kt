/*
 * Pushes every BalanceUpdate from the flow through a BalanceEmitter onto the view, suspending
 * until the flow ends.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class BalanceCollector(
    private val flow: Flow<BalanceUpdate>,
    private val view: InvestmentView
) {

    suspend fun collect(scope: CoroutineScope) {
        flow.collect(BalanceEmitter(scope, view))
    }
}
