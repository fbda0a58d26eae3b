package unnamed;

import com.bumptech.glide.request.target.Target;

/**
 * Deprecated, and declares no members beyond those of Target.
 */
@Deprecated
public abstract class ResourceHolder<ResourceT> implements Target<ResourceT> {}
