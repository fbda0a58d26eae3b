package unnamed;

/**
 * Deprecated, and declares no members beyond those of ok7.
 */
@Deprecated
public abstract class ResourceHolder<ResourceT> implements ok7<ResourceT> {}
