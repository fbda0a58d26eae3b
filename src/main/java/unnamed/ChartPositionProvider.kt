/*
 * Holds a target chart position and timestamp in state flows. getPosition eases a smoothed copy of
 * both toward those targets and appends each usable smoothed point to the shared candle cache.
 * setTimestamp and setPosition write the targets. visibleFlow, started eagerly in AppScope, is
 * true while the position is not NaN. getPosition returns EMPTY until both targets are set, and
 * reset clears the targets and the smoothed state together.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

open class ChartPositionProvider<R : ChartDataPoint>(
  private val cachedCandlesProvider: CachedCandlesProvider,
) : ChartPosition<ChartDataPoint> {
  private var smoothedTimestamp = -1L
  private var smoothedPosition = Float.NaN

  private val _timestampFlow = MutableStateFlow(-1L)
  final override val timestampFlow = _timestampFlow.asStateFlow()

  private val _positionFlow = MutableStateFlow(Float.NaN)
  val positionFlow = _positionFlow.asStateFlow()

  final override val visibleFlow =
    PositionVisibleFlow(_positionFlow)
      .stateIn(AppScope, SharingStarted.Eagerly, false)

  final override fun setTimestamp(timestamp: Long) {
    _timestampFlow.value = timestamp
  }

  final override fun setPosition(position: Float) {
    _positionFlow.value = position
  }

  override fun getPosition(): ChartDataPoint {
    if (positionFlow.value.isNaN() || timestampFlow.value < 0) return ChartDataPoint.EMPTY

    // The first call after a reset seeds the smoothed values from the targets, so output starts at
    // the target instead of easing in from NaN or -1.
    if (smoothedPosition.isNaN())
      smoothedPosition = _positionFlow.value
    if (smoothedTimestamp < 0L)
      smoothedTimestamp = _timestampFlow.value

    // Each call closes 10% of the remaining gap, so repeated calls approach the target: smoothed
    // 1000 with target 2000 gives 1100, then 1190. The timestamp step is truncated to Long, so a
    // gap under 10 never moves it.
    smoothedTimestamp += ((_timestampFlow.value - smoothedTimestamp) * 0.1f).toLong()
    smoothedPosition += (_positionFlow.value - smoothedPosition) * 0.1f

    val point = ChartDataPoint(smoothedPosition, smoothedTimestamp)
    if (smoothedTimestamp > 0L && smoothedPosition.isFinite())
      cacheEntry(point)

    return point
  }

  override fun reset() {
    _timestampFlow.value = -1L
    _positionFlow.value = Float.NaN
    smoothedTimestamp = -1L
    smoothedPosition = Float.NaN
  }

  // region ######## HELPER FUNCTIONS ########

  private class PositionVisibleFlow(
    private val upstream: MutableStateFlow<Float>,
  ) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
      upstream.collect(PositionVisibleCollector(collector))
    }
  }

  private class PositionVisibleCollector(
    private val downstream: FlowCollector<Boolean>,
  ) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
      downstream.emit(!value.isNaN())
    }
  }

  open fun cacheEntry(entry: ChartDataPoint) {
    val candles = cachedCandlesProvider.cache

    // keep the cache bounded by dropping the oldest entries
    while (candles.size >= 105000) {
      candles.removeFirst()
    }

    candles.add(entry)
  }

  // endregion ######## HELPER FUNCTIONS ########
}
