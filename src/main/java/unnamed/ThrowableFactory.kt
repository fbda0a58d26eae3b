/*
 * Wraps a cause in a new throwable through a one-argument constructor; if construction fails, null
 * is returned instead of an exception.
 */
package unnamed

import java.lang.reflect.Constructor

class ThrowableFactory(
        private val exceptionConstructor: Constructor<out Throwable>
): Function1<Throwable, Throwable?> {
        override fun invoke(e: Throwable): Throwable? {
            return runCatching {
                exceptionConstructor.newInstance(e) as Throwable
            }.getOrNull()
        }
}
