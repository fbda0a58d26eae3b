/*
 * One-argument predicate that decides whether a class identifier counts as nullable, using the
 * type held in the shared state holder and the context cast to TypeEnhancementParts.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class NullabilityCheckLambda(
    val context: ContainerContext<Any>,
    val state: ContainerContext.TypeCheckerStateHolder
) : Lambda<Boolean>(1), (ClassIdentifier) -> Boolean {
    override fun invoke(classIdentifier: ClassIdentifier): Boolean {
        val type = state.type
        // The context must be a TypeEnhancementParts, or this cast throws ClassCastException.
        val parts = context as TypeEnhancementParts
        if (classIdentifier is NullableTypeMarker && classIdentifier.isMarkedNullable()) {
            return true
        }
        val components = parts.components
        if (classIdentifier is TypeParameterMarker) {
            components.javaComponents.settings.typeParameterBoundsEnabled()
            if (classIdentifier.definitelyNotNull) {
                return true
            }
            if (parts.containerApplicabilityType == ContainerApplicabilityType.TYPE_PARAMETER_BOUNDS) {
                return true
            }
        }
        // This is reached only when no early case matched, and it returns true only for a non-null
        // state type that isNullableType accepts and a type system enabled for this identifier.
        return when {
            type == null || !ValueParameterList.isNullableType(type as TypeMarker) ||
                    !parts.typeSystem().isEnabled(classIdentifier) -> {
                false
            }
            else -> {
                components.javaComponents.settings.enhancementEnabled()
                true
            }
        }
    }

}
