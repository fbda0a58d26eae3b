/*
 * Accepts a serial descriptor only when it is inline and equals the descriptor of UInt, ULong,
 * UByte or UShort.
 */
package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor as TypeParameter

// the unsigned numbers' descriptors (the four minified serializers' descriptors)
private val supportedTypes: Set<TypeParameter> = setOf(
    UInt.serializer().descriptor, ULong.serializer().descriptor, UByte.serializer().descriptor, UShort.serializer().descriptor,
)

fun TypeParameter.isSupportedType(): Boolean {
    val isInline = this.isInline
    // Non-inline descriptors are rejected before the set lookup.
    if (!isInline) return false
    return supportedTypes.contains(this)
}
