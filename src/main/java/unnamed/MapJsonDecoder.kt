/*
 * Decodes a JsonObject as a map by stepping through twice as many positions as it has keys, so
 * each key and then its value come out as separate elements, in key order.
 */
package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class MapJsonDecoder(
    json: Json,
    override val value: JsonObject
): JsonTreeDecoder(json, value, null, null) {
    private val keys = value.keys.toList()
    private val keyCount = keys.size * 2
    private var position = -1

    // Even positions decode the key itself, odd positions its value
    override fun currentElement(tag: String): JsonElement {
        if (position % 2 == 0) return JsonPrimitive(tag)
        return value.getValue(tag)
    }

    override fun elementName(descriptor: SerialDescriptor, index: Int): String {
        // Indexes 2k and 2k+1 both map to keys[k]. For example, index 3 names the second key.
        return keys[index / 2]
    }

    override fun endStructure(descriptor: SerialDescriptor) { }

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        while (position < keyCount - 1) {
            position++
            return position
        }
        return CompositeDecoder.DECODE_DONE
    }
}
