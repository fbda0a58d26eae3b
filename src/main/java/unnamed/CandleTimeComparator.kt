/*
 * Orders chart points by ascending timeMillis; the candle subscription sorts its stored history
 * with it before emitting.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint

class CandleTimeComparator : Comparator<CommonChartEntryPoint> {
    override fun compare(
        o1: CommonChartEntryPoint,
        o2: CommonChartEntryPoint
    ): Int {
        return compareValues(o1.timeMillis, o2.timeMillis)
    }
}
