/*
 * Gives a member scope default behaviour. Every lookup returns empty or null. The variable and
 * function name sets are built by filtering getContributedDescriptors, so a subclass that
 * overrides only that method gets matching name sets. getClassifierNames returns null rather than
 * an empty set.
 */
package unnamed

public abstract class AbstractMemberScope : MemberScope {
    public override fun getClassifierNames(): Set<TypeAliasRef>? {
        return null
    }

    /**
     * Collects the names of variable-kind descriptors in the order they are met. Descriptors that
     * are not NamedDescriptor are skipped, and a repeated name appears once. With the default
     * getContributedDescriptors the result is an empty set.
     */
    public override fun getVariableNames(): Set<TypeAliasRef> {
        val names = LinkedHashSet<TypeAliasRef>()
        for (descriptor in getContributedDescriptors(KindFilter.VARIABLES, NameFilters.ALL)) {
            if (descriptor is NamedDescriptor) {
                names.add(descriptor.name)
            }
        }

        return names
    }

    /**
     * Works the same way as getVariableNames, but with the function filter.
     */
    public override fun getFunctionNames(): Set<TypeAliasRef> {
        val names = LinkedHashSet<TypeAliasRef>()
        for (descriptor in getContributedDescriptors(KindFilter.FUNCTIONS, NameFilters.ALL)) {
            if (descriptor is NamedDescriptor) {
                names.add(descriptor.name)
            }
        }

        return names
    }

    /**
     * The default contributes nothing; overriding this is what fills the two name sets above.
     */
    public override fun getContributedDescriptors(
        kindFilter: KindFilter,
        nameFilter: UnaryFunction<in TypeAliasRef, Boolean>,
    ): Collection<MemberDescriptor> {
        return emptyList()
    }

    public override fun getContributedVariables(name: TypeAliasRef, location: UsageLocation): Collection<MemberDescriptor> {
        return emptyList()
    }

    public override fun getContributedFunctions(name: TypeAliasRef, location: UsageLocation): Collection<MemberDescriptor> {
        return emptyList()
    }

    public override fun getContributedClassifier(name: TypeAliasRef, location: UsageLocation): DeclarationDescriptor? {
        return null
    }
}
