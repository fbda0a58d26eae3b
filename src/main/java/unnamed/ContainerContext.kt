/*
 * Holds a resolver context and reaches its qualifier resolver through that context's components,
 * and gives resolved types a qualified name when they come from a class declaration.
 */
package unnamed

class ContainerContext(
    private val erasedType: ForeignErasedType,
    private val isEnabled: Boolean,
    private val containerContext: ResolverContext,
    private val containerApplicabilityType: ApplicabilityType,
    private val isRoot: Boolean = false,
) : AbstractContainerContext<ClassIdentifier>() {

    /**
     * This is a getter with no backing field, so each access reads the components held by
     * containerContext at that moment.
     */
    val qualifierResolver: QualifierResolver
        get() = containerContext.components.qualifierResolver

    // Only class declarations have a qualified name; anything else maps to null
    fun ResolvedType.qualifiedName(): QualifiedName? {
        val classDeclaration = typeConstructor().declaration() as? ClassDeclaration
        return if (classDeclaration != null) DeclarationNames.qualifiedNameOf(classDeclaration) else null
    }
}
