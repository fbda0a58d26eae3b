package unnamed

/**
 * Name and normalization come from the delegate; the normalized result is turned back into a
 * DescriptorVisibility.
 */
abstract class DelegatedDescriptorVisibility(final override val delegate: Visibility) : DescriptorVisibility() {
    final override val name: String
        get() = delegate.name

    final override fun normalize(): DescriptorVisibility =
        DescriptorVisibilityUtils.toDescriptorVisibility(delegate.normalize())
}
