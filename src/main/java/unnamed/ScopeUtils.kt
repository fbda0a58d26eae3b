/*
 * Creates, cancels and runs coroutine scopes. createScope makes sure the context has a Job, so
 * cancelScope can find one to cancel.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

fun createScope(context: CoroutineContext): ContextScope {
    // A context that already has a Job is kept as it is, and one without a Job gets a new one.
    return ContextScope(if (context[Job] == null) context + Job() else context)
}

fun createDefaultScope(): ContextScope {
    // Because of SupervisorJob, a failing child does not cancel its sibling coroutines in this
    // scope.
    return ContextScope(SupervisorJob() + Dispatchers.Main)
}

fun cancelScope(scope: CoroutineScope, e: CancellationException?) {
    // With no Job in the context, this throws IllegalStateException instead of silently doing
    // nothing.
    scope.coroutineContext[Job]?.cancel(e) ?: error(
        "Scope cannot be cancelled because it does not have a job: $scope",
    )
}

suspend fun <R> coroutineScope(block: suspend CoroutineScope.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val coroutine = ScopeCoroutine(continuation, continuation.context)
        // The block starts right away in the caller's context, and the function returns directly
        // if the block finishes without suspending.
        coroutine.startUndispatchedOrReturn(coroutine, block)
    }
