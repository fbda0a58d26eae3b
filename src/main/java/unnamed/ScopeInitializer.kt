/*
 * Each invocation builds a scope owned by module's owner through ScopeBuilder, without locks, and
 * casts the result to T.
 */
package unnamed

class ScopeInitializer<T : Any>(
    val module: ScopeModule,
    val qualifier: Name
) : Function0<T> {

    override fun invoke(): T {
        return ScopeBuilder.build(
            emptyList(),
            ScopeLockAdapter(LockMode.NO_LOCKS, ScopeFactory(this)),
            ScopeRegistry.Default,
            module.owner(),
            false
        ) as T
    }
}
