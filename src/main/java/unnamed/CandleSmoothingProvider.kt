/*
 * Produces StochChartEntry points whose position, timestamp and price each trail the latest state
 * values, so successive points move gradually. createEntry seeds each smoothed copy from current
 * state when it is unset, then steps it toward the state; reset clears the copies.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Провайдер для получения плавных точек позиции по оси Y
 * @param cachedCandlesProviderBase провайдер кэшированных свечей
 */
class CandleSmoothingProvider(
    cachedCandlesProviderBase: CachedCandlesProviderBase
) : ChartPositionProvider<StochChartEntry>(cachedCandlesProviderBase) {

    //Плавное значение цены
    private var smoothedPrice = Float.NaN

    //Изменяемое значение цены
    private val priceState = MutableStateFlow(Float.NaN)

    //Значение цены
    val priceFlow: StateFlow<Float> = priceState.asStateFlow()

    /**
     * Сбросить поток
     */
    override fun reset() {
        // Runs the base reset first, then returns price to NaN so the next valid createEntry
        // reseeds smoothedPrice instead of blending with the old one.
        super.reset()
        priceState.value = Float.NaN
        smoothedPrice = Float.NaN
    }

    /**
     * Создать точку с заданной позицией
     */
    override fun createEntry(): StochChartEntry {
        // Any NaN position or price, or negative timestamp, returns EMPTY before the smoothed
        // values are seeded or changed.
        if (positionFlow.value.isNaN() || timestampFlow.value < 0 || priceFlow.value.isNaN()) {
            return StochChartEntry.EMPTY
        }
        // Сглаживание позиции
        if (smoothedPosition.isNaN()) {
            smoothedPosition = positionState.value
        }

        // Сглаживание цены
        if (smoothedPrice.isNaN()) {
            smoothedPrice = priceState.value
        }

        // Сглаживание времени
        if (smoothedTimestamp < 0) {
            smoothedTimestamp = timestampState.value
        }
        // Moves a tenth of the remaining gap, truncated toward zero: from 1000 toward 2000 it
        // becomes 1100, but a gap of 9 adds 0.
        smoothedTimestamp += ((timestampState.value - smoothedTimestamp) * 0.1F).toLong()
        smoothedPosition = Smoothing.smooth(
            newValue = positionState.value,
            oldValue = smoothedPosition,
            smoothingInertia = 0.1F,
            base = smoothedPosition,
        )
        smoothedPrice = Smoothing.smooth(
            newValue = priceState.value,
            oldValue = smoothedPrice,
            smoothingInertia = 0.1F,
            base = smoothedPrice,
        )

        val entry = StochChartEntry(
            value = smoothedPosition,
            price = smoothedPrice,
            timestamp = smoothedTimestamp
        )
        if (smoothedTimestamp > 0 && smoothedPosition.isFinite()) {
            cacheEntry(entry)
        }
        return entry
    }

    /**
     * Не сохраняем в буфер
     */
    override fun cacheEntry(entry: ChartDataPoint) = Unit

}
