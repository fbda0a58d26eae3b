/*
 * Provides guards that fail with IllegalStateException when a JSON-only serializer is used with
 * another format, plus a lenient equality check for Scarlet lifecycle states.
 */
package unnamed

import com.tinder.scarlet.Lifecycle
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal fun Encoder.ensureJsonEncoder() {
    check(this is JsonEncoder) { "This serializer can be used only with Json format." +
            "Expected Encoder to be JsonEncoder, got ${this::class}" }
}

internal fun Decoder.asJsonDecoder(): JsonDecoder = this as? JsonDecoder
    ?: error(
        "This serializer can be used only with Json format." +
                "Expected Decoder to be JsonDecoder, got ${this::class}"
    )

fun Lifecycle.State.isEquivalentTo(other: Lifecycle.State): Boolean {
    // Any two Stopped values match, whatever their subtype or contents. Every other state needs
    // plain equality.
    return this == other || (this is Lifecycle.State.Stopped && other is Lifecycle.State.Stopped)
}
