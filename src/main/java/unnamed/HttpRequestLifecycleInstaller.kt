package unnamed

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.pipeline.PipelineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs the rest of the request pipeline in a child job of the request's execution context.
 * The child job is cancelled together with the job of [scope].
 */
public suspend fun PipelineContext<Any, HttpRequestBuilder>.installLifecycle(scope: CoroutineScope): Unit = with(context) {
    // The client's execution context is the parent, so cancelling the client also cancels this
    // request.
    val clientJob = executionContext
    val requestJob = Job(clientJob)

    // Throws if the scope's context holds no Job.
    val callJob = scope.coroutineContext[Job]!!
    val parentRegistration = callJob.invokeOnCompletion(CancelOnCompletion(requestJob))

    // Once the request job ends, its handler is dropped from the call job.
    requestJob.invokeOnCompletion(DisposeOnCompletion(parentRegistration))

    try {
        executionContext = requestJob
        proceed()
    } catch (cause: Throwable) {
        requestJob.completeExceptionally(cause)
        throw cause
    } finally {
        // Has no effect after completeExceptionally.
        requestJob.complete()
    }
}
