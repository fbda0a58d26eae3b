/*
 * Turns a stream of band points into trading directions. collectInto wraps the target in a private
 * collector and collects the indication flow into it, suspending until that flow completes. Each
 * point's prices are shifted by the calculator's firstValue and compared with its mid and limit
 * levels, and at most one direction is emitted per point.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BBandsIndicationFlow(
    private val indicationFlow: Flow<BandsPoint>,
    private val directionCalculator: BBandsDirectionCalculator,
) {

    suspend fun collectInto(directionFlow: FlowCollector<TradingRequestParamsDirection>) {
        val collector = BandCrossingCollector(directionCalculator, directionFlow)
        indicationFlow.collect(collector)
    }

    private class BandCrossingCollector(
        private val directionCalculator: BBandsDirectionCalculator,
        private val target: FlowCollector<TradingRequestParamsDirection>,
    ) : FlowCollector<BandsPoint> {

        override suspend fun emit(value: BandsPoint) {
            // firstValue is read again for each point. Example with center 2 and midPrice 10:
            // secondPrice 11 and firstPrice 13 give 9 < 10 and 11 > 10, so PUT_DOWN. PUT_DOWN is
            // checked first, and a point that matches neither test emits nothing.
            val center = directionCalculator.firstValue
            // Emits a direction only when the shifted prices lie on opposite sides of a level
            if ((value.secondPrice - center) < value.midPrice && value.firstPrice - center > value.midPrice) {
                target.emit(TradingRequestParamsDirection.PUT_DOWN)
            } else if (value.secondPrice - center > value.limit && value.firstPrice - center < value.limit) {
                target.emit(TradingRequestParamsDirection.CALL_UP)
            }
        }

    }
}
