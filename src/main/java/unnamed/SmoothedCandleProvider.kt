/*
 * Produces MacdEntry values that ease toward the latest timestamp, position, open and close: each
 * computeEntry moves every smoothed value a tenth of the way to its current target. Until all
 * inputs are valid it returns MacdEntry.EMPTY. reset returns every value to NaN, so the next valid
 * call starts again from the raw inputs.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SmoothedCandleProvider(
    cachedCandlesProviderBase: CachedCandlesProvider,
) : ChartPositionProvider<MacdEntry>(cachedCandlesProviderBase) {

    private val openMutable: MutableStateFlow<Float> = MutableStateFlow(Float.NaN)
    private val openState: StateFlow<Float> = openMutable.asStateFlow()

    private var smoothedOpen: Float = Float.NaN

    private val closeMutable: MutableStateFlow<Float> = MutableStateFlow(Float.NaN)
    private val closeState: StateFlow<Float> = closeMutable.asStateFlow()

    private var smoothedClose: Float = Float.NaN

    override fun reset() {
        super.reset()
        openMutable.value = Float.NaN
        closeMutable.value = Float.NaN
        smoothedOpen = Float.NaN
        smoothedClose = Float.NaN
    }

    override fun cacheEntry(
        entry: MacdEntry,
    ) {
    }

    override fun computeEntry(): MacdEntry {

        if (positionFlow.value.isNaN() || timestampFlow.value < 0 || openState.value.isNaN() || closeState.value.isNaN()) return MacdEntry.EMPTY

        // On the first valid call each smoothed value is seeded from its target, so the first
        // entry equals the raw inputs and is not derived from NaN.
        if (smoothedPosition.isNaN()) {
            smoothedPosition = positionState.value
        }

        if (smoothedOpen.isNaN()) {
            smoothedOpen = openMutable.value
        }

        if (smoothedClose.isNaN()) {
            smoothedClose = closeMutable.value
        }

        if (smoothedTimestamp < 0) {
            smoothedTimestamp = timestampState.value
        }

        // Truncated to Long: 1000 toward 2000 moves by 100 to 1100, but a gap of 9 gives 0.9,
        // which truncates to 0, so gaps under 10 never close.
        smoothedTimestamp += (0.1f * (timestampState.value - smoothedTimestamp)).toLong()

        // Same factor for floats: 10 toward 20 becomes 11, then 11.9, approaching 20 without
        // reaching it.
        smoothedPosition += (positionState.value - smoothedPosition) * 0.1f

        smoothedOpen += (openMutable.value - smoothedOpen) * 0.1f

        smoothedClose += (closeMutable.value - smoothedClose) * 0.1f

        val entry = MacdEntry(
            smoothedTimestamp,
            smoothedPosition,
            smoothedOpen,
            smoothedClose
        )

        if (smoothedTimestamp > 0 && smoothedPosition.isFinite()) {
            cacheEntry(entry)
        }

        return entry
    }

}
