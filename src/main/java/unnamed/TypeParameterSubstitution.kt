/*
 * Substitutes only the given constructors. Each allowed key maps to the result of substitutionOf
 * on its type parameter descriptor, and every other key yields null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor as KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution as TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeUtils.makeStarProjection as substitutionOf

class TypeParameterSubstitution(
    allowedParameters: ArrayList<KotlinType>
) : TypeSubstitution() {
    private val allowedParameters: List<KotlinType> = allowedParameters

    override fun get(key: KotlinType): TypeProjection? {
        if (!allowedParameters.contains(key)) return null
        // An allowed key's declarationDescriptor must be a TypeParameterDescriptor, or this cast
        // throws.
        return substitutionOf(key.declarationDescriptor as TypeParameterDescriptor)
    }
}
