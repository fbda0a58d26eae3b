/*
 * Adapts a java.lang.reflect.Field to Kotlin reflection's Java field model, so the field can be
 * read as a JavaField member. getType maps the field's generic type onto a matching reflected type
 * wrapper by kind: primitive class, array, wildcard or any other classifier. A constant non-null
 * initializer is never reported.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaArrayType as JavaArrayType
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClassifierType as JavaReflectType
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaMember as JavaMemberBase
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaWildcardType as JavaWildcardType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField as JavaMember
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Member
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class FieldMember(member: Field) : JavaMemberBase(), JavaMember {

    val field: Field

    init {
        this.field = member
    }

    override fun getMember(): Member {
            return this.field
        }

    override fun isEnumEntry(): Boolean {
        return this.field.isEnumConstant()
    }

    override fun getHasConstantNotNullInitializer() = false

    /**
     * Order matters, because primitives are caught before the array test: int gives JavaClassType,
     * int[] or T[] gives the array wrapper, and List<String> falls through to the classifier
     * wrapper.
     */
    override fun getType(): JavaType {
            val asType: Type = this.field.getGenericType()
            if (asType is Class<*>) {
                if (asType.isPrimitive()) {
                    return JavaClassType(asType)
                }
            }
            if (asType is GenericArrayType || (asType is Class<*> && asType.isArray())) {
                return JavaArrayType(asType)
            }
            if (asType is WildcardType) {
                return JavaWildcardType(asType)
            }
            return JavaReflectType(asType)
        }
}
