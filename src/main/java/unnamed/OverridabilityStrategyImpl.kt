package unnamed

class OverridabilityStrategyImpl : OverridabilityCondition {
  override fun getOverridability(superDescriptor: DeclarationDescriptor, subDescriptor: DeclarationDescriptor, classDescriptor: ClassDescriptor?): Result {
    // Non-named members and differing names get UNKNOWN, not a verdict.
    if (subDescriptor !is NamedMemberDescriptor || superDescriptor !is NamedMemberDescriptor) {
      return Result.UNKNOWN
    }

    if (subDescriptor.name != superDescriptor.name) {
      return Result.UNKNOWN
    }

    // Both concrete gives no opinion, both abstract overridable, exactly one abstract
    // incompatible.
    return when {
      !subDescriptor.isAbstractMember &&
        !superDescriptor.isAbstractMember -> Result.UNKNOWN
      subDescriptor.isAbstractMember &&
        superDescriptor.isAbstractMember -> Result.OVERRIDABLE

      else -> Result.INCOMPATIBLE
    }
  }

  override fun getContract(): Contract = Contract.BOTH
}
