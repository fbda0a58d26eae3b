/*
 * Processes one chunk of candles for a single indicator key and reports the change once two values
 * in a row exist. invoke runs collectorFunction on the chunk, reads the new value through
 * indicatorProvider, and swaps it into previousValueHolder, which carries the last value from one
 * call to the next. When a previous value is present, it calls indicatorUpdater and then sends a
 * CalculationResult to resultChannel.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.SendChannel

class IndicatorWithPreviousCollectorJob(
    val collectorFunction: DirectionCalculator<IndicatorCalculator.CalcResult,
        CalcState<Any>, Any>,
    val requestParams: CalculationRequest,
    val indicatorParam: CalcState<Any>,
    val key: IndicatorCalculator.CalcResult,
    val indicatorProvider: (IndicatorCalculator.CalcResult) -> Any,
    val previousValueHolder: Ref.ObjectRef<Any?>,
    val indicatorUpdater: suspend (Any?, Any, IndicatorCalculator.CalcResult, Long) -> Unit,
    val resultChannel: SendChannel<DirectionCalculator.CalculationResult
    <IndicatorCalculator.CalcResult, Any>>
) {
    suspend operator fun invoke(candles: List<Any>) {
        // Any failure while processing the chunk is treated as an out-of-range result.
        val code = try {
            collectorFunction.processCandlesChunk(candles,
                requestParams, indicatorParam, key)
        } catch (e: Exception) {
            CciResultCode.OutOfRangeEndIndex
        }

        // A code other than Success ends the call before previousValueHolder is touched, so the
        // stored value survives a failed chunk.
        if (code != CciResultCode.Success) {
            return
        }
        val value = indicatorProvider(key)

        val prevValue = previousValueHolder.element
        previousValueHolder.element = value

        // Nothing is reported until a previous value exists.
        if (prevValue == null) {
            return
        }

        // The timestamp comes from the last candle, so an empty list throws here, and so does a
        // last element that is not a CommonChartEntryPoint.
        val timeMillis = (candles.last() as CommonChartEntryPoint).timeMillis

        indicatorUpdater(prevValue, value, key, timeMillis)

        resultChannel.send(
            DirectionCalculator.CalculationResult(
                previousValue = prevValue,
                currentValue = value,
                currentCalcParams = key,
                timeMillis = timeMillis
            )
        )
    }
}
