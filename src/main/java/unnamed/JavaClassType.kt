/*
 * Adapts a JVM Class to Kotlin reflection's Java primitive type model, reporting no annotations
 * and no deprecation.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType as vs6
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType as se7
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation as fc4
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPrimitiveType as vd4
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType as el4
import java.lang.reflect.Type

class JavaClassType(private val reflectType: Class<*>) : se7(), vd4 {
    // void has no type here
    override fun getType(): vs6? = if (reflectType == Void.TYPE) null else el4.get(reflectType.name).primitiveType

    override fun getReflectType(): Type = reflectType

    override fun getAnnotations(): Collection<fc4> = emptyList()

    override fun isDeprecatedInJavaDoc() = false
}
