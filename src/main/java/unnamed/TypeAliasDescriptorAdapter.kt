package unnamed

/**
 * Type constructor of a type alias; its supertypes are those of the underlying type.
 */
class TypeAliasDescriptorAdapter(private val descriptor: TypeAliasDescriptor) : ScopeOwner {
    /**
     * Supertypes are taken from the underlying type's constructor, so the alias reports exactly
     * the supertypes of its target.
     */
    override fun getSupertypes(): Collection<AbstractTradeSpec> = descriptor.underlyingType.constructor.supertypes

    override fun getTypeParameters(): List<ListItem2> = descriptor.declaredTypeParameters

    override fun getDeclarationDescriptor(): DeclarationDescriptor = descriptor

    override fun isTypeAlias(): Boolean = true

    override fun getSource(): ValueParameterList = sourceOf(descriptor)

    override fun toString(): String = "[typealias ${descriptor.name.asString()}]"
}
