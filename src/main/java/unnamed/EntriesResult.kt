/*
 * Chart entry state: still loading, or a finished entry list.
 */
package unnamed

import com.github.mikephil.charting.data.Entry

sealed class EntriesResult {
    data class Success(val result: List<Entry>) : EntriesResult()

    object Loading : EntriesResult()
}
