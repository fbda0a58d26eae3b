/*
 * Predicate over reflected methods that returns false for methods to drop: any synthetic method,
 * and on enum classes the values() and valueOf(String) methods.
 */
package unnamed

import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass as ClassInfo

class EnumMethodFilter(private val enumClass: ClassInfo) : (Method) -> Boolean {

    /**Skips synthetic methods and, for enum classes, the generated values/valueOf methods*/
    override fun invoke(method: Method): Boolean {
        val isEnumSpecialMethod = if (method.isSynthetic) true
        else if (!enumClass.isEnum) false
        else {
            // Both name and parameter types must match: on an enum, valueOf(Int) is kept while
            // valueOf(String) is dropped.
            when (method.name) {
                "values" -> method.parameterTypes.isEmpty()
                "valueOf" -> method.parameterTypes.contentEquals(arrayOf(String::class.java))
                else -> false
            }
        }
        return !isEnumSpecialMethod
    }
}
