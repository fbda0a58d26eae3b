/*
 * Turns a KotlinType, under an alias, into text by calling its toString().
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractTradeSpec

internal object ToStringFunction : (AbstractTradeSpec) -> String {
    override fun invoke(spec: AbstractTradeSpec): String {
        return spec.toString()
    }
}
