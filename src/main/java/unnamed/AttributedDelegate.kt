/*
 * Wraps a simple type so that it reports its own attribute set instead of the delegate's.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.SimpleType as BaseType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes as ScopeRegistry
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl as DelegatingType
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType as TypeWrapper

/**
 * Wraps a [BaseType] delegate and carries its own [ScopeRegistry] attributes.
 */
public class AttributedDelegate(
    delegate: BaseType,
    private val attributes: ScopeRegistry,
) : DelegatingType(delegate) {
    override fun getAttributes() = attributes

    /**
     * Rewrapping a new delegate keeps the same attributes, so replacing the underlying type never
     * drops them.
     */
    override fun replaceDelegate(delegate: BaseType): TypeWrapper = AttributedDelegate(delegate, attributes)
}
