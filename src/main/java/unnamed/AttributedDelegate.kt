package unnamed

/**
 * Wraps a [BaseType] delegate and carries its own [ScopeRegistry] attributes.
 */
public class AttributedDelegate(
    delegate: BaseType,
    override val attributes: ScopeRegistry,
) : DelegatingType(delegate) {
    /**
     * Keeps the same attributes when swapping the delegate and returns a new wrapper.
     */
    override fun replaceDelegate(delegate: BaseType): TypeWrapper = AttributedDelegate(delegate, attributes)
}
