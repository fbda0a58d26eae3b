package unnamed

import java.lang.reflect.Method

/**
 * Builds a new MethodWrapper on every call; nothing is cached.
 */
internal val methodWrapperFactory: (Method) -> MethodWrapper = ::MethodWrapper
