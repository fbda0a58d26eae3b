/*
 * Type wrapper that forwards to a delegate but always reports itself non-nullable; replacing the
 * delegate yields a new wrapper, so the flag survives substitution.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType as DelegatingType
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl as DelegatingTypeBase
import kotlin.reflect.jvm.internal.impl.types.SimpleType as WrappedType

class DelegateWrapper(delegate: WrappedType) : DelegatingTypeBase(delegate) {
    override fun replaceDelegate(delegate: WrappedType): DelegatingType = DelegateWrapper(delegate)
    override fun isMarkedNullable(): Boolean = false
}
