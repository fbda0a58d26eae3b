/*
 * Serializes Unit by handing every operation, including the descriptor, to a single
 * ObjectSerializer built for the Unit instance.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object sy9 : KSerializer<Unit> {

    private val a = ObjectSerializer<Unit>(Unit)

    override fun serialize(encoder: Encoder, value: Unit) {
        a.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder) {
        // The function returns Unit whatever the delegate reads, so its decoded value is
        // discarded.
        a.deserialize(decoder)
    }

    override val descriptor: SerialDescriptor get() = a.descriptor
}
