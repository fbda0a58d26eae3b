/*
 * Acts as a function that supplies a new LazyJavaResolverContext for classDescriptor. The context
 * is built from the owner's context and reuses the owner's containing declaration and jClass.
 */
package unnamed

class ResolverProvider(
    private val owner: LazyJavaResolverContext,
    private val classDescriptor: ClassDescriptor
) : () -> LazyJavaResolverContext {

    // Builds a copy of the owner with copied components for the given class descriptor.
    override fun invoke(): LazyJavaResolverContext {
        // Every call reads the owner's current values and builds fresh ResolverContext and
        // JavaResolverComponents objects, so nothing is cached between calls.
        val context: ResolverContext = owner.context
        // Components are passed positionally, so their order must match the JavaResolverComponents
        // constructor.
        val components: JavaResolverComponents = context.components
        // Only classDescriptor differs from the owner. The type parameter resolver and the default
        // type qualifier delegate come from the owner's context.
        return LazyJavaResolverContext(
            ResolverContext(
                JavaResolverComponents(
                    components.moduleScope,
                    components.kotlinClassFinder,
                    components.externalSignatureResolver,
                    components.errorReporter,
                    components.signatureChecker,
                    components.javaPropertyInitializerEvaluator,
                    components.fieldVisitor,
                    components.annotationFinder,
                    components.javaClassDataFinder,
                    components.bytecodeAnnotationTransformer,
                    components.signatureEnhancement,
                    components.javaModuleResolver,
                    components.samConversionResolver,
                    components.moduleDescriptor,
                    components.sourceElementFactory,
                    components.annotationTypeCollector,
                    components.supertypesResolver,
                    components.javaTypeResolver,
                    components.javaSourceLoader,
                    components.signatureParser,
                    components.typeEnhancementState,
                    components.settings
                ),
                context.typeParameterResolver,
                context.delegateForDefaultTypeQualifiers
            ),
            owner.containingDeclaration(),
            owner.jClass,
            classDescriptor
        )
    }
}
