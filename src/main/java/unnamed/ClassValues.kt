package unnamed

import kotlin.reflect.KClass

// Whether java.lang.ClassValue can be loaded on this runtime; the result is not used further.
private val withClassValueAvailable: Boolean =
    runCatching { Class.forName("java.lang.ClassValue") }.map { true }.getOrDefault(false)

/**
 * Always returns a ClassKeyedCache, whether or not ClassValue loads on this runtime.
 */
fun <T> createClassValue(compute: (type: KClass<*>) -> T): ClassKeyedCache<T> {
    return ClassKeyedCache(compute)
}
