/*
 * Restarts BBands price and indication calculations each time the watched network state is null or
 * not disconnected. run() collects the state for as long as its coroutine lives, and each new
 * value goes to the emitter.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class BBandsIndicationCoroutine(
    private val owner: DirectionCalculator,
    private val calculator: BBandsDirectionCalculator,
    private val settings: CalculationRequest,
    private val callback: IndicationCallback,
    private val updateStatus: UpdateStatus,
    private val connectionTracker: ConnectionTracker
) {

    /**
     * collect on this flow never returns normally, so run() only ends when its coroutine is
     * cancelled.
     */
    suspend fun run(): Nothing = (owner.appData.closeStateFlow.collect(
        BBandsIndicationEmitter(
            owner = owner,
            calculator = calculator,
            request = settings,
            callback = callback,
            updateStatus = updateStatus,
            connectionTracker = connectionTracker
        )
    ))

    private class BBandsIndicationEmitter(
        private val owner: DirectionCalculator,
        private val calculator: BBandsDirectionCalculator,
        private val request: CalculationRequest,
        private val callback: IndicationCallback,
        private val updateStatus: UpdateStatus,
        private val connectionTracker: ConnectionTracker,
    ) : FlowCollector<NetworkState?> {

        override suspend fun emit(value: NetworkState?) {
            if (value == null || !isDisconnected(value)) {
                val job = owner.chartJob
                // While the owner's chart job is still active, the update is skipped and the
                // running calculation is kept.
                if (job != null && job.isActive)
                    return
                calculator.indicationFlow = calculator.createIndicationFlow(request, callback)
                // The old price job is cancelled before the new one is assigned, so only the
                // newest one stays referenced and running.
                calculator.indicationJob?.cancel()
                calculator.indicationJob =
                    calculator.createPriceFlow(request, callback, updateStatus, connectionTracker)
            }
        }
    }
}
