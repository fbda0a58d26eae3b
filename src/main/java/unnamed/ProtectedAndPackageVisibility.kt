package unnamed

object ProtectedAndPackageVisibility : MemberVisibility("protected_and_package", true) {
    /**
     * This is a partial order: it is incomparable with Internal, above Private and PrivateToThis,
     * and below every other visibility.
     */
    override fun compareTo(visibility: MemberVisibility) = when {
        this == visibility -> 0
        visibility === MemberVisibilities.Internal -> null
        visibility === MemberVisibilities.Private || visibility === MemberVisibilities.PrivateToThis -> 1
        else -> -1
    }


    override fun getDisplayName(): String = "protected/*protected and package*/"

    override fun getParentVisibility(): MemberVisibility = MemberVisibilities.Protected
}
