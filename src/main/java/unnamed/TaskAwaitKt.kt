/*
 * Suspends until a Play services Task finishes and returns its result. A task that has already
 * completed is handled at once: its exception is thrown first, then cancellation is thrown, and
 * otherwise the result is returned.
 */
package unnamed

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException

suspend fun Task<*>.await(): Any? {
    return if (isComplete) {
        val e = exception
        if (e != null) {
            throw e
        } else {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                result
            }
        }
    } else {
        return suspendCancellableCoroutine<Any?> { cancellableContinuation ->

            addOnCompleteListener(sd2.a, sd9(cancellableContinuation))

        }
    }
}
