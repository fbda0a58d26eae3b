package unnamed

class ClassDescriptorResolver(private val packageFragmentProvider: LazyJavaPackageFragmentProvider) {
    fun resolveClass(javaClass: JavaClassInput): ClassDescriptor? {
        val fqName = javaClass.getFqName()
        // The origin kind is read for named classes but does not change the lookup
        if (fqName != null) javaClass.getOriginKind()

        val outerClass = javaClass.getOuterClass()
        if (outerClass != null) {
            // Recurses through each outer class, so a nested class resolves only if every
            // enclosing class does.
            val outerClassResolved = resolveClass(outerClass)
            val scope = outerClassResolved?.memberScope()
            // Nested classes are looked up by name in the outer class scope; null if absent
            val nestedClass = scope?.getContributedClassifier(javaClass.getName(), NoLookupLocation.FROM_JAVA_LOADER)
            return nestedClass as? ClassDescriptor
        } else if (fqName != null) {
            val javaPackages =
                packageFragmentProvider.getPackageFragments(fqName.parent())
            // Returns null when the package has no fragments or more than one.
            val firstPackageFragment = javaPackages.singleOrNull() ?: return null
            return firstPackageFragment.scope.javaScope.findClassifier(
                javaClass.getName(), javaClass
            )
        } else {
            return null
        }
    }
}
