/*
 * Factory function that builds a non-nullable KType for the given class, with no type arguments
 * and no annotations.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.full.createType

internal object NonNullTypeFactory : Lambda<Any>(1), Function1<Class<*>, Any> {
    override fun invoke(c: Class<*>): Any {
        val kClass = c.kotlin
        val empty = emptyList<Any>()
        val kType = kClass.createType(emptyList(), false, emptyList())
        return kType
    }
}
