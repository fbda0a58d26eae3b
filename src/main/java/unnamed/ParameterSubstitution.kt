/*
 * Serves as a Kotlin reflection type substitution that answers only for type parameters it was
 * built with, returning null for anything else.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as ListItem2
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractTradeSpec
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution as TypeScope

// Replaces type parameters, looked up by index, with the argument at the same index
class ParameterSubstitution(
    val parameters: Array<ListItem2>,
    val arguments: Array<TypeProjection>,
    private val isNullable: Boolean
) : TypeScope() {

    constructor() : this(emptyArray<ListItem2>(), emptyArray<TypeProjection>(), false) {
        throw NullPointerException()
    }

    override fun get(key: AbstractTradeSpec): TypeProjection? {
        // Keys whose constructor is not a type parameter are left unsubstituted.
        val parameter = key.constructor.declarationDescriptor as? ListItem2 ?: return null
        val index = parameter.index

        return when {
            // Indexes past the stored parameters have no argument to give.
            index >= parameters.size -> null
            // The name check rejects a parameter of another declaration that shares the index:
            // index 0 named T matches only if parameters[0] is also named T.
            parameters[index].name == parameter.name -> arguments[index]
            else -> null
        }
    }

    /**
     * Whether contravariant captured types are approximated is fixed by the constructor flag.
     */
    override fun approximateContravariantCapturedTypes(): Boolean {
        return isNullable
    }

    /**
     * Emptiness depends only on the arguments, not on the parameters.
     */
    override fun isEmpty(): Boolean {
        return arguments.isEmpty()
    }
}
