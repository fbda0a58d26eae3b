package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Builds a non-nullable type for the class, passing both lists empty.
 */
internal object NonNullTypeFactory : Lambda<Any>(1), Function1<Class<*>, Any> {
    override fun invoke(c: Class<*>): Any {
        val kClass = ReflectionCaches.getOrCreateKotlinClass(c)
        val empty = emptyList<Any>()
        val kType = KTypeFactory.createType(kClass, empty, false, empty)
        return kType
    }
}
