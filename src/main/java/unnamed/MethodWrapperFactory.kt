/*
 * Provides a function that wraps a java.lang.reflect.Method in ReflectJavaMethod through its
 * constructor.
 */
package unnamed

import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaMethod as MethodWrapper

internal val methodWrapperFactory: (Method) -> MethodWrapper = ::MethodWrapper
