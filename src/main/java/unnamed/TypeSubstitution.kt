/*
 * Records one type alias expansion: the alias, its arguments and a map from each alias type
 * parameter to its argument. It is linked to the expansion it occurs inside, and that parent chain
 * lets containsDescriptor tell whether an alias is already being expanded.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection

internal class TypeSubstitution(
    private val parent: TypeSubstitution?,
    val descriptor: TypeAliasDescriptor,
    val arguments: List<TypeProjection>,
    val substitution: Map<TypeParameterDescriptor, TypeProjection>
) {

    object Factory {

        fun createSubstitution(
            parent: TypeSubstitution?,
            typeAliasDescriptor: TypeAliasDescriptor,
            arguments: List<TypeProjection>
        ): TypeSubstitution {
            // zip stops at the shorter list, so surplus parameters or arguments get no entry. For
            // example, two parameters and one argument map only the first parameter.
            val substitution = typeAliasDescriptor.typeConstructor.parameters
                .map { it.original }
                .zip(arguments)
                .toMap()

            return TypeSubstitution(parent, typeAliasDescriptor, arguments, substitution)
        }
    }

    fun containsDescriptor(descriptor: TypeAliasDescriptor): Boolean {
        // The search walks up the parent chain, and a null parent ends it with false.
        return this.descriptor == descriptor || parent?.containsDescriptor(descriptor) == true
    }
}
