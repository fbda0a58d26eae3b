package com.api.core.backend.domain.models.resultModels

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlin.time.Duration

/**
 * What a backend call gives: [ResultOk] with its value or [ResultError] with the error.
 */
sealed class CommonResult<out T>

fun <T : Any> CommonResult<T>.okValueOrNull(): T? = this.run {
    (this as? ResultOk)?.result
}

fun <T : Any> Flow<CommonResult<T>>.okFilter(): Flow<ResultOk<T>> = filterIsInstance()

/**
 * Calls [block] until it returns a [ResultOk] or a [ResultError] for which [shouldRetry] returns false,
 * waiting [currentDelay][nextDelay] between attempts. Gives up with [CommonError.OurServerError] once the
 * delay reaches [maxDelay], [maxAttempts] calls were made or [maxDuration] has passed.
 */
suspend fun <T> repeatWithChangingDelay(
    initialDelay: Duration,
    maxDelay: Duration,
    maxAttempts: Int,
    maxDuration: Duration,
    block: (count: Int) -> CommonResult<T>,
    shouldRetry: (error: ResultError) -> Boolean = { false },
    nextDelay: (currentDelay: Duration) -> Duration = { it * 2 },
): CommonResult<T> {
    var currentDelay = initialDelay
    val startTime = System.currentTimeMillis()
    for (attempt in 0..Int.MAX_VALUE) {
        when (val res = block(attempt)) {
            is ResultOk -> return res
            is ResultError -> if (!shouldRetry(res)) return res
        }

        // Checked before sleeping, so no wait follows the last call. For example, 100 ms doubling
        // up to 1 s sleeps 100, 200, 400 and 800 ms across five calls. A maxAttempts of zero or
        // less never matches here.
        if (currentDelay >= maxDelay || attempt + 1 == maxAttempts) break

        val currentTime = System.currentTimeMillis()
        // Time is checked only between calls, so a slow block can run past maxDuration.
        if (currentTime - startTime > maxDuration.inWholeMilliseconds) {
            break
        }

        delay(currentDelay)
        currentDelay = nextDelay(currentDelay)
    }
    return ResultError(CommonError.OurServerError())
}
