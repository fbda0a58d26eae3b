/*
 * Abstract coroutine-scoped step over a subject with a fixed context. Subclasses supply the
 * current subject and the suspend operations that resolve or advance it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal abstract class ContextPipeline<TSubject : Any, out TContext : Any>(
    val context: TContext
) : CoroutineScope {
    internal abstract val subject: TSubject

    internal abstract suspend fun resolveSubject(subject: TSubject): TSubject
    internal abstract suspend fun proceedWith(subject: TSubject): TSubject
    internal abstract suspend fun proceed(): TSubject
}
