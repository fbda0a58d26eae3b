/*
 * Handles one candle update for a band indicator: it caches the latest price, fills the shared
 * band buffer through the calculator, and emits the newest band values to the calculator's flow
 * and a price point to the sink.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import kotlinx.coroutines.flow.FlowCollector

suspend fun calculateBbands(
    request: CalculationRequest,
    candles: List<CommonChartEntryPoint>,
    cachedValue: ObjectRef<Double?>,
    calculator: BBandsDirectionCalculator,
    indicatorSettings: BandsIndex,
    bandsBuffer: BandsArrays,
    sink: FlowCollector<BandsPoint>
) {
    val candle = candles.last()
    val lastPrice = candle.valueDouble
    // The cached price is swapped for the new one before any check, so the first call only primes
    // the cache and emits nothing.
    val oldPrice = cachedValue.element
    cachedValue.element = lastPrice
    if (oldPrice == null) return

    val status = try {
        calculator.calculateBands(candles, indicatorSettings, bandsBuffer)
    } catch (e: Exception) {
        // Any exception becomes a non-Success code, so the update is skipped instead of thrown.
        CciResultCode.OutOfRangeEndIndex
    }

    if (status != CciResultCode.Success) return

    val endIndex = indicatorSettings.value + 1
    // Buffer entries are read as thousandths: 123456 becomes 123.456.
    val movingAverage = bandsBuffer.first[endIndex].toDouble() / 1000.0
    val lowerBand = bandsBuffer.second[endIndex].toDouble() / 1000.0
    val upperBand = bandsBuffer.third[endIndex].toDouble() / 1000.0

    val colorEntry = doubleArrayOf(lowerBand, upperBand, movingAverage)
    calculator.bandsFlow.emit(colorEntry to candle.timeMillis)

    sink.emit(
        BandsPoint(
            oldPrice.toFloat(),
            lastPrice.toFloat(),
            lowerBand,
            movingAverage
        )
    )
}
