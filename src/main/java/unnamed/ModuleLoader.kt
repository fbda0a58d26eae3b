/*
 * Builds the package fragment provider for built-in declarations by reading one serialized
 * resource per package name in BUILT_INS_PACKAGE_FRAGMENTS from the classpath. The fragments are
 * wrapped in a single provider and the deserialization components are built around it. Only then
 * is each fragment initialized with those components.
 */
package unnamed

public class ModuleLoader : BuiltInsLoader {
    private val builtIns = ResourceLoader()
    override fun createPackageFragmentProvider(
        storageManager: StorageManager,
        builtInsModule: ModuleDescriptor,
        classDescriptorFactories: Iterable<ClassDescriptorFactory>,
        platformDependentDeclarationFilter: PlatformDependentDeclarationFilter,
        additionalClassPartsProvider: AdditionalClassPartsProvider,
        isAdditionalBuiltInsFeatureSupported: Boolean
    ): PackageFragmentProvider {
        val builtInFragments = BUILT_INS_PACKAGE_FRAGMENTS
        val builtInFragmentsProvider = builtIns::loadResource
        val fragments = builtInFragments.map { fqName ->
            val resourcePath = BuiltInsProtocol.getFilePath(fqName)
            // A missing resource stops the whole load with an IllegalStateException naming the
            // path.
            val stream = builtInFragmentsProvider(resourcePath)
                ?: error("Resource not found in classpath: $resourcePath")
            BuiltInsPackageFragment.create(
                fqName,
                storageManager,
                builtInsModule,
                stream,
                isAdditionalBuiltInsFeatureSupported
            )
        }
        val packageFragmentProvider = PackageFragmentProviderImpl(fragments)
        val notFoundClasses = NotFoundClasses(storageManager, builtInsModule)
        val resolver = ClassDataFinder(packageFragmentProvider)
        val signaturePropagator = AnnotationAndConstantLoader(
            builtInsModule,
            notFoundClasses,
            BuiltInsProtocol
        )

        // The components take the same provider that holds the fragments, so class data found
        // during deserialization comes from these fragments.
        val scope = DeserializationComponents(
            storageManager,
            builtInsModule,
            resolver,
            signaturePropagator,
            packageFragmentProvider,
            ErrorReporter.DO_NOTHING,
            LookupTracker.DO_NOTHING,
            classDescriptorFactories,
            notFoundClasses,
            additionalClassPartsProvider,
            platformDependentDeclarationFilter,
            BuiltInsProtocol.extensionRegistry,
            samConversionResolver = SamConversionResolver(storageManager),
        )

        // This must come after the components exist, because the fragments need the components and
        // the components were built from the fragment list.
        for (fragment in fragments) {
            fragment.initialize(scope)
        }

        return packageFragmentProvider
    }
}
