package unnamed

import kotlin.coroutines.CoroutineContext

class ContextWrappedInvoker(@JvmField val coroutineOwner: OkHttpEngineBase) : () -> CoroutineContext {
    /**
     * Builds the engine's coroutine context: a new job, an exception handler, the owner's context and a name.
     */
    override fun invoke(): CoroutineContext {
        // Each call creates a new job with no parent, so each context gets its own cancellation
        // root.
        val clientJob = Job(null)

        // Later elements replace earlier ones with the same key, so a Job or handler in the
        // owner's context wins.
        return clientJob +
                SilentExceptionHandler() +
                coroutineOwner.coroutineContextLazy.value +
                CoroutineName("${coroutineOwner.engineName}-context")
    }
}
