/*
 * Tests whether its argument, cast to a KClass, equals key; arguments of any other type throw.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass as KClassHandle

class KeyMatchPredicate(private val key: KClassHandle<*>) : Lambda<Boolean>(1), Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean = p1 as KClassHandle<*> == key
}
