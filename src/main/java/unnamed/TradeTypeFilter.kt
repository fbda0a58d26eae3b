/*
 * True only when the type constructor's declaration descriptor is a TradeNode or ListItem2,
 * aliases of the imported TypeAliasDescriptor and TypeParameterDescriptor; a null descriptor gives
 * false.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor as TradeNode
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as ListItem2
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType as ResolvedTradeSpec

object TradeTypeFilter: Function1<ResolvedTradeSpec, Boolean> {
    override fun invoke(spec: ResolvedTradeSpec): Boolean {
        val descriptor = spec.constructor.declarationDescriptor
        return descriptor is TradeNode || descriptor is ListItem2
    }
}
