package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The id of the newest candle of the chart's asset; -1 until the first live point.
 */
class LastCandleIdProvider {
    private val lastCandleId = MutableStateFlow(-1L)

    fun set(id: Long) {
        lastCandleId.value = id
    }

    fun get(): StateFlow<Long> = lastCandleId.asStateFlow()
}
