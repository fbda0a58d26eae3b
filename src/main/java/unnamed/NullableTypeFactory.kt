package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Same as the non-null factory, except that the flag passed is true.
 */
internal object NullableTypeFactory : Lambda<Any>(1), Function1<Class<*>, Any> {
    override fun invoke(c: Class<*>): Any {
        val kClass = ReflectionCaches.getOrCreateKotlinClass(c)
        val empty = emptyList<Any>()
        val kType = KTypeFactory.createType(kClass, empty, true, empty)
        return kType
    }
}
