/*
 * Wraps a reflected Java class as a JavaClass element and classifies it into a primitive, array,
 * wildcard or plain classifier JavaType.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class ReflectJavaClass(
    name: Name?,
    val klass: Class<*>,
) : JavaElementBase(name), JavaClass {

    override val reflectType: JavaType
        get() {
            val type: Type = klass
            // Branches are tried in order, so an int class yields PrimitiveType, a String[] class
            // JavaArrayType, and anything else ReflectJavaClassifierType.
            return when {
                type is Class<*> && type.isPrimitive -> PrimitiveType(type)
                type is GenericArrayType || type is Class<*> && type.isArray -> JavaArrayType(type)
                type is WildcardType -> ReflectJavaWildcardType(type)
                else -> ReflectJavaClassifierType(type)
            }
        }

}
