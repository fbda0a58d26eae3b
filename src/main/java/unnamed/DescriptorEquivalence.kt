/*
 * Decides whether two declarations stand for the same thing even when they are distinct objects.
 * Classes match by type constructor, package fragments by name, and callables by name, container
 * and two-way overridability. Containers are compared by recursing into areEquivalent through
 * checkEquivalence, and a callback decides pairs whose containers are callable members.
 * findOriginal lets two copies of one declaration count as equal.
 */
package unnamed

object DescriptorEquivalence {
    fun areEquivalent(
        a: DeclarationDescriptor?,
        b: DeclarationDescriptor?,
        allowCopiesFromTheSameDeclaration: Boolean,
        strictEquivalence: Boolean,
    ): Boolean {
        return when {
            a is ClassDescriptor && b is ClassDescriptor -> a.typeConstructor == b.typeConstructor
            // Tried before the callable branch. The callback accepts any pair of callable
            // containers, so such items are judged by their own containers and index.
            a is ListItem2 && b is ListItem2 -> areEquivalentCallables(
                a,
                b,
                allowCopiesFromTheSameDeclaration
            ) { _, _ -> true }
            a is CallableDescriptor && b is CallableDescriptor -> {
                if (a != b) {
                    // Any one of these rejects the pair: different names; in strict mode, one
                    // expect member and one that is not; the same container, unless copies are
                    // allowed and both trace to the same source; a local declaration on either
                    // side; or containers that fail checkEquivalence, where the callback refuses
                    // callable containers.
                    if (a.name != b.name
                        || strictEquivalence && a is MemberDescriptor && b is MemberDescriptor && a.isExpect != b.isExpect
                        || a.containingDeclaration == b.containingDeclaration
                        && (!allowCopiesFromTheSameDeclaration || findOriginal(a) != findOriginal(b))
                        || DescriptorUtils.isLocal(a) || DescriptorUtils.isLocal(b)
                        || !checkEquivalence(a, b, { _, _ -> false }, allowCopiesFromTheSameDeclaration)
                    ) {
                        return false
                    }
                    val overridingUtil = OverridingUtil(
                        CallableEqualityAxioms(a, b, allowCopiesFromTheSameDeclaration),
                        TypeCheckerContext.DefaultTypeCheckerContext,
                        TypePreparator.Default
                    )
                    val overridable = OverridingUtil.OverrideCompatibilityInfo.Result.OVERRIDABLE
                    // Both directions must be overridable, so a signature that only one side could
                    // override is not equivalent.
                    if (overridingUtil.isOverridableBy(a, b, null, true).result != overridable
                        || overridingUtil.isOverridableBy(b, a, null, true).result != overridable
                    ) {
                        return false
                    }
                }
                true
            }
            a is PackageFragmentDescriptor && b is PackageFragmentDescriptor -> a.fqName == b.fqName
            else -> a == b
        }
    }

    fun areEquivalentCallables(
        a: ListItem2,
        b: ListItem2,
        allowCopiesFromTheSameDeclaration: Boolean,
        equivalentCallables: Function2<DeclarationDescriptor?, DeclarationDescriptor?, Boolean>,
    ): Boolean {
        if (a == b) return true
        // Distinct items in one container never match. Otherwise the containers must be equivalent
        // and the positions must agree, so index 0 against index 1 fails.
        if (a.containingDeclaration == b.containingDeclaration) return false
        if (!checkEquivalence(a, b, equivalentCallables, allowCopiesFromTheSameDeclaration)) return false
        if (a.index != b.index) return false
        return true
    }

    // Follows single fake overrides down to the declaration and returns its source element.
    fun findOriginal(descriptor: CallableDescriptor): SourceElement? {
        var temp: CallableDescriptor = descriptor
        // Stops at the first declaration that is not a fake override. A fake override with zero or
        // several overridden descriptors gives null, because it has no single origin.
        while (temp is CallableMemberDescriptor) {
            if (temp.kind != CallableMemberDescriptor.Kind.FAKE_OVERRIDE) break
            val overriddenDescriptorCollection = temp.overriddenDescriptors
            temp = overriddenDescriptorCollection.singleOrNull() as CallableMemberDescriptor? ?: return null
        }
        return temp.source
    }

    fun checkEquivalence(
        descriptorA: DeclarationDescriptor,
        descriptorB: DeclarationDescriptor,
        equivalentCallables: Function2<DeclarationDescriptor?, DeclarationDescriptor?, Boolean>,
        allowCopiesFromTheSameDeclaration: Boolean,
    ): Boolean {
        val containingA = descriptorA.containingDeclaration
        val containingB = descriptorB.containingDeclaration
        // Recurses in strict mode only when neither container is a callable member. If either one
        // is, the caller's callback decides.
        return if (containingA !is CallableMemberDescriptor && containingB !is CallableMemberDescriptor)
            areEquivalent(containingA, containingB, allowCopiesFromTheSameDeclaration, true)
        else equivalentCallables(containingA, containingB)
    }

}
