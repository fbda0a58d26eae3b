/*
 * Factory function that ignores its class argument and returns a new, empty ConcurrentHashMap on
 * each call.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Lambda

internal object ConcurrentMapFactory : Lambda<Any>(1), Function1<Class<*>, Any> {
    override fun invoke(c: Class<*>): Any {
        return ConcurrentHashMap<Any, Any>()
    }
}
