/*
 * Bundles the declaration components and type parameter resolver used during resolution. It also
 * exposes a LazyTypeParameterResolver built over this context.
 */
package unnamed

public class ResolverContext(
    public val components: DeclarationComponents,
    public val typeParameterResolver: TypeParameterResolver,
    public val delegateForDefaultTypeQualifiers: ComponentOwner<DefaultTypeQualifiers>,
) {
    public val defaultTypeQualifiers: ComponentOwner<*> = delegateForDefaultTypeQualifiers

    public val lazyTypeParameters: LazyTypeParameterResolver = LazyTypeParameterResolver(this, typeParameterResolver)
}
