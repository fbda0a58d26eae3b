// CancellableContinuationImpl is kotlinx.coroutines' @PublishedApi class (public on the JVM).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.google.android.gms.tasks.OnFailureListener as FailureHandler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl

/**
 * Failure callback for a Play services task that resumes the waiting coroutine with the task's
 * exception.
 */
internal class FailureListener(continuation: CancellableContinuationImpl<Result<Nothing>>) : FailureHandler {
    private val continuation: CancellableContinuation<Result<Nothing>> = continuation

    override fun onFailure(exception: Exception) {
        // Resuming with a failure makes the suspended call throw this exception at the point where
        // it waits.
        continuation.resumeWith(Result.failure(exception))
    }
}
