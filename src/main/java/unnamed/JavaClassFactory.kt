/*
 * Factory function that wraps the given Java class in Kotlin reflection's ReflectJavaClass,
 * creating a new wrapper on each call.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass as JavaClassImpl

internal object JavaClassFactory : Lambda<Any>(1), Function1<Class<*>, Any> {
    override fun invoke(c: Class<*>): Any {
        val javaClassImpl = JavaClassImpl(c)
        return javaClassImpl }
}
