/*
 * Stands for an error type that is never nullable, has no supertypes or parameters, and uses the
 * shared error constructor and scope.
 */
package unnamed

class ErrorType(
    val kind: ErrorTypeKind,
    vararg val formatParams: String
) : ScopeOwner {
    /**
     * The kind's format is filled with formatParams first, then wrapped, so a format "%s" with
     * param "T" gives "[Error type: T]".
     */
    val debugText: String = "[Error type: %s]".format(kind.format.format(*formatParams))

    override fun getTypeConstructor() = ErrorUtils.errorTypeConstructor

    override fun getMemberScope(): MemberScope = ErrorScope.INSTANCE

    override val supertypes: Collection<SimpleErasedType> = emptyList()

    override val parameters: List<TypeParameter> = emptyList()

    override fun isMarkedNullable() = false

    override fun toString() = debugText
}
