/*
 * Maps every ClassId to 0; resolveClass uses one per nesting level.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.name.ClassId

object ZeroFunction : Lambda<Int>(1), Function1<ClassId, Int> {
    operator override fun invoke(p1: ClassId): Int = 0
}
