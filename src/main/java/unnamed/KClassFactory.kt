/*
 * Factory function that builds a new KClassImpl for the given Java class.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal object KClassFactory : Lambda<Any>(1), Function1<Class<*>, Any> {
    override fun invoke(c: Class<*>): Any {
        val kClassImpl = KClassImpl(c)
        return kClassImpl }
}
