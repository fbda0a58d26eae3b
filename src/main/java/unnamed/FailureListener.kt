package unnamed

internal class FailureListener(continuation: CancellableContinuationImpl<Result<Nothing>>) : FailureHandler {
    private val continuation: CancellableContinuation<Result<Nothing>> = continuation

    override fun onFailure(exception: Exception) {
        // The coroutine suspended on this continuation resumes with the exception.
        continuation.resumeWith(Result.failure(exception))
    }
}
