/*
 * Type constructor for an integer literal whose exact type is open: it holds the literal's value
 * and the types it may take, has no declaration or parameters, and is never nullable.
 */
package unnamed

class IntegerLiteralType(
    private val value: Long,
    private val module: ModuleDescriptor,
    private val possibleTypes: Set<AbstractTradeSpec>
) : ScopeOwner {

    /**
     * Built eagerly with this object as its constructor, so the lazy supertypes can use it.
     */
    private val defaultType: SimpleType = ScopeBuilder.createType(ScopeRegistry.Empty, this)

    override val declarationDescriptor: DeclarationDescriptor? get() = null

    override val parameters: List<ListItem2>
        get() = emptyList()

    private val lazySupertypes: Lazy<List<AbstractTradeSpec>> = lazy {
        val integerLiteralTypeConstructor = this@IntegerLiteralType
        // The first supertype is Comparable parameterized by this literal's own type under in
        // variance.
        val comparableToThis = module.builtIns.comparable.defaultType.replace(listOf(TypeProjectionImpl(integerLiteralTypeConstructor.defaultType, Variance.IN_VARIANCE)))
        val supertypes = mutableListOf(comparableToThis)
        val possibleSignedTypes = listOf(
                module.builtIns.intType,
                module.builtIns.longType,
                module.builtIns.byteType,
                module.builtIns.shortType
        )
        // Number is a supertype only when one of the signed integer types is possible
        if (!possibleSignedTypes.none { it in possibleTypes }) {
            supertypes.add(module.builtIns.number.defaultType)
        }
        supertypes
    }

    override val supertypes: Collection<AbstractTradeSpec> get() = lazySupertypes.value

    override val builtIns: ValueParameterList
        get() = module.builtIns

    override fun isMarkedNullable(): Boolean = false

    /**
     * Lists each possible type's toString inside brackets, comma separated: types A and B give
     * IntegerLiteralType[A,B].
     */
    override fun toString(): String {
        return "IntegerLiteralType" + "[${possibleTypes.joinToString(",", transform = Any::toString)}]"
    }
}
