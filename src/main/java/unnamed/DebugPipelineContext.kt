/*
 * Runs a list of suspend interceptors over one subject in order. Each interceptor gets this
 * context, so it can call proceed, proceedWith or resolveSubject to continue the chain, replace
 * the subject or restart the chain. The shared index points at the next interceptor and becomes -1
 * once the chain is done.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class DebugPipelineContext<TSubject : Any, TContext : Any>(
    context: TContext,
    private val interceptors: List<suspend ContextPipeline<TSubject, TContext>.(TSubject) -> Unit>,
    subject: TSubject,
    override val coroutineContext: CoroutineContext
) : ContextPipeline<TSubject, TContext>(context) {

    // -1 means all interceptors have already run
    private var index: Int = 0
    override var subject: TSubject = subject

    override suspend fun resolveSubject(subject: TSubject): TSubject {
        // resolveSubject(subject) restarts the chain from the first interceptor with a new subject.
        index = 0
        this.subject = subject
        return proceed()
    }

    override suspend fun proceed(): TSubject {
        return when {
            index < 0 -> subject
            index >= interceptors.size -> {
                index = -1
                subject
            }
            else -> proceedLoop()
        }
    }

    override suspend fun proceedWith(subject: TSubject): TSubject {
        this.subject = subject
        return proceed()
    }

    private suspend fun proceedLoop(): TSubject {
        var state = index
        while (state != -1 && state < interceptors.size) {
            val interceptor = interceptors[state]
            // The index moves forward before the call. An interceptor that calls proceed itself
            // therefore runs the rest of the chain nested inside it, and when it returns the index
            // is -1 and this loop stops.
            index = state + 1
            interceptor(this, subject)
            state = index
        }
        index = -1
        return subject
    }
}
