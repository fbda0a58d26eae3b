/*
 * Builds a throwable from a reflected no-argument constructor and sets the given exception as its
 * cause, returning null if any step throws.
 */
package unnamed

import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda

internal class CauseThrowableFactory(
    private val constructor: Constructor<*>
) : Lambda<Throwable?>(1), Function1<Throwable, Throwable?> {

    override fun invoke(e: Throwable): Throwable? = runCatching {
        constructor.newInstance()
            ?.let { it as Throwable }
            ?.also { it.initCause(e) }
    }.getOrNull()
}
