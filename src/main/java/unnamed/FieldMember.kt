package unnamed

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

    override val member: Member
        get() {
            return this.field
        }

    override fun isEnumConstant(): Boolean {
        return this.field.isEnumConstant()
    }

    override fun noop() {
    }

    /**
     * Primitive classes map to JavaClassType, and both generic and class arrays map to
     * JavaArrayType. Every other type, including non-primitive classes, maps to JavaReflectType.
     */
    override val type: JavaType
        get() {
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
