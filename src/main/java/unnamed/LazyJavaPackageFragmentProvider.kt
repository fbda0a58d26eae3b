/*
 * Provides Java package fragments for a module on demand. A package is first looked up through the
 * finder, and only a found package gets a LazyJavaPackageFragment, cached per FqName by the
 * storage manager. The list, collect and sub-package queries all go through getPackageFragment and
 * share that cache, while isEmpty asks the finder directly.
 */
package unnamed

class LazyJavaPackageFragmentProvider(components: JavaResolverComponents) : PackageFragmentProviderOptimized {
    val resolverContext: ResolverContext = ResolverContext(components, TypeParameterResolver.Empty, EmptyLazyValue())
    val packageFragmentCache: CacheWithNotNullValues<FqName, LazyJavaPackageFragment> =
        resolverContext.components.storageManager.createCacheWithNotNullValues()

    override fun getPackageFragments(fqName: FqName): List<LazyJavaPackageFragment> = listOfNotNull(getPackageFragment(fqName))
    override fun isEmpty(fqName: FqName) = resolverContext.components.finder.findPackage(fqName) == null
    override fun collectPackageFragments(fqName: FqName, packageFragments: ArrayList<LazyJavaPackageFragment>) {
        addIfNotNull(getPackageFragment(fqName), packageFragments)
    }

    fun getPackageFragment(fqName: FqName): LazyJavaPackageFragment? {
        // A missing package returns null and is not cached, so every later call searches the
        // finder again.
        val javaPackage = resolverContext.components.finder.findPackage(fqName) ?: return null
        return packageFragmentCache.computeIfAbsent(fqName) { LazyJavaPackageFragment(resolverContext, javaPackage) }
    }

    override fun getSubPackagesOf(fqName: FqName, nameFilter: Function1<Nothing, Boolean>): Collection<FqName> =
        getPackageFragment(fqName)?.let { fragment -> fragment.subPackages.invoke() } ?: emptyList()

    override fun toString() = "LazyJavaPackageFragmentProvider of module ${resolverContext.components.module}"
}
