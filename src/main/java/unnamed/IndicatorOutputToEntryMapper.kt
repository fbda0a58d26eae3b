package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import kotlinx.coroutines.flow.Flow

/**
 * The current direction calculator's output as the robot screen's indicator chart draws it.
 */
interface IndicatorOutputToEntryMapper {
    /** The calculator's live values, one entry each. */
    suspend fun timeStampEntriesStream(): Flow<CandleEntry>

    /** The calculator's values over [list], as chart history. */
    suspend fun historyEntries(list: List<CommonChartEntryPoint>): CandleHistory

    /** The bet the calculator's latest value marks, if any. */
    fun betOnChart(): CurrentBet?
}
