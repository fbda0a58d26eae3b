/*
 * Narrows the base scope's lookups to member descriptors: variable lookups yield
 * PropertyDescriptor and function lookups yield SimpleFunctionDescriptor, alongside name sets.
 * Empty is a stateless scope with no names.
 */
package unnamed

/**
 * Область видимости, содержащая члены класса.
 */
interface MemberScope : MemberScopeBase {

    override fun getContributedVariables(
        name: Name,
        location: LookupLocation,
    ): Collection<PropertyDescriptor>

    override fun getFunctionNames(): Set<Name>

    override fun getContributedFunctions(
        name: Name,
        location: LookupLocation,
    ): Collection<SimpleFunctionDescriptor>

    override fun getVariableNames(): Set<Name>

    /**
     * This is nullable, so an implementation may report no classifier-name set at all; Empty
     * returns an empty set instead.
     */
    override fun getClassifierNames(): Set<Name>?

    companion object {
        // Фильтр имён, принимающий любое имя
        val acceptAll: (Name) -> Boolean = { true }
    }

    object Empty : AbstractMemberScope() {

        override fun getFunctionNames(): Set<Name> = emptySet()

        override fun getVariableNames(): Set<Name> = emptySet()

        override fun getClassifierNames(): Set<Name> = emptySet()
    }
}
