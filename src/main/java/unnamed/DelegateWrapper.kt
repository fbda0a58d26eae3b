package unnamed

/**
 * replaceDelegate wraps the new delegate again, so the result stays non-nullable.
 */
class DelegateWrapper(delegate: WrappedType) : DelegatingTypeBase(delegate) {
    override fun replaceDelegate(delegate: WrappedType): DelegatingType = DelegateWrapper(delegate)
    override fun isNullable(): Boolean = false
}
