/*
 * Writes every timer tick it collects into the trader's timerValue, replacing the previous value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class TimerValueCollector<T>(
    private val trader: Trader<T>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        trader.timerValue.value = value
    }
}
