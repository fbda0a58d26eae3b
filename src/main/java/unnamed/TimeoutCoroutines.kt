/*
 * Runs a suspending block under a deadline. withTimeout and withTimeoutOrNull suspend the caller
 * and pass its continuation to runWithTimeout inside a TimeoutCoroutine. runWithTimeout schedules
 * that coroutine as the timeout action and disposes of the schedule on completion. It then starts
 * the block and turns any immediate result into the coroutine's final state. withTimeoutOrNull
 * differs only in turning its own timeout into null.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration

object TimeoutCoroutines {

    @JvmStatic
    fun <U, T : U> runWithTimeout(
        coroutine: TimeoutCoroutine<U, T>,
        block: suspend CoroutineScope.() -> T
    ): Any? {
        // The TimeoutCoroutine itself is the action run once timeMillis elapse. It is scheduled on
        // the Delay of the caller's context.
        val timeoutCancellable = CoroutineDelay.getDelay(coroutine.uCont.context).invokeOnTimeout(
            timeMillis = coroutine.timeMillis,
            block = coroutine,
            context = coroutine.context
        )
        // Disposing of the timer on completion stops a timeout from firing after the block has
        // finished.
        coroutine.invokeOnCompletion(DisposeOnCompletion(timeoutCancellable))
        val result: Any? = try {
            block.startCoroutineUninterceptedOrReturn(coroutine, coroutine)
        } catch (e: Throwable) {
            // An exception thrown synchronously by the block is wrapped, so it takes the same
            // completion path as a returned value.
            CompletedExceptionally(e, false)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = coroutine.makeCompletingOnce(result)
        // The block has returned but children are still running, so the caller stays suspended
        // until they finish.
        if (state === JobStates.COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        if (state is CompletedExceptionally) {
            val cause = state.cause
            // A timeout of this very coroutine does not propagate; the block's own result is kept.
            if (cause !is TimeoutCancellationException || cause.coroutine !== coroutine) throw cause
            if (result is CompletedExceptionally) throw result.cause
            return result
        }
        return JobStates.unboxState(state)
    }

    @JvmStatic
    suspend fun <T> withTimeout(timeout: Duration, block: suspend CoroutineScope.() -> T): T {
        val timeMillis = CoroutineDelay.toDelayMillis(timeout)
        // A zero or negative timeout fails before the block ever runs.
        if (timeMillis <= 0L) throw TimeoutCancellationException("Timed out immediately", null)
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            runWithTimeout(TimeoutCoroutine(timeMillis, uCont), block)
        }
    }

    @JvmStatic
    suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
        // A zero or negative timeout returns null without running the block.
        if (timeMillis <= 0L) return null
        var coroutine: TimeoutCoroutine<T?, T?>? = null
        try {
            return suspendCoroutineUninterceptedOrReturn { uCont ->
                val timeoutCoroutine = TimeoutCoroutine<T?, T?>(timeMillis, uCont)
                coroutine = timeoutCoroutine
                runWithTimeout<T?, T?>(timeoutCoroutine, block)
            }
        } catch (e: TimeoutCancellationException) {
            // Only the timeout of this call turns into a null result.
            if (e.coroutine === coroutine) return null
            throw e
        }
    }
}
