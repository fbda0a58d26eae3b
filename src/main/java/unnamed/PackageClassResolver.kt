package unnamed

class PackageClassResolver(
    val packageFragmentProvider: PackageFragmentProvider
) : ClassResolver {

    /**
     * Only deserialized fragments are asked, and the first one that resolves the class wins.
     * Returns null if none does.
     */
    override fun resolveClass(classId: ClassId): ClassData? =
        packageFragmentProvider.packageFragments(classId.packageFqName)
            .filterIsInstance<DeserializedPackageFragment>()
            .firstNotNullOfOrNull { fragment -> fragment.classResolver.resolveClass(classId) }
}
