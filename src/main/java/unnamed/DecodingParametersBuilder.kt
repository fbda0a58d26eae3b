/*
 * Wraps a builder that stores query parameters in encoded form, so callers work with plain text.
 * Names and values are encoded on the way in and decoded on the way out, with '+' read as a space
 * for values only. Emptiness and clearing pass straight through to the wrapped builder.
 */
package unnamed

class DecodingParametersBuilder(
    private val encodedParametersBuilder: StringValuesBuilder,
) : StringValuesBuilder {

    override val caseInsensitiveName: Boolean = encodedParametersBuilder.caseInsensitiveName

    override fun append(name: String, value: String) {
        encodedParametersBuilder.append(
            CodecUtils.encodeName(name),
            CodecUtils.encodeName(value, plusIsSpace = true)
        )
    }

    override fun appendAll(name: String, values: Iterable<String>) {
        encodedParametersBuilder.appendAll(
            CodecUtils.encodeName(name), values.map { CodecUtils.encodeName(it, plusIsSpace = true) }
        )
    }

    override fun getAll(name: String): List<String>? {
        // The plain name is encoded first so that it matches the key as stored, and each stored
        // value is decoded.
        return encodedParametersBuilder.getAll(CodecUtils.encodeName(name))?.map {
            it.decodeURLQueryComponent(
                plusIsSpace = true
            )
        }
    }


    override fun names(): Set<String> = encodedParametersBuilder.names().map { it.decodeURLQueryComponent() }.toSet()
    /**
     * A fresh map is built, so if two stored keys decode to the same name, associate keeps only
     * the later entry.
     */
    override fun entries(): Set<Map.Entry<String, List<String>>> =
        encodedParametersBuilder.entries().associate { entry ->
            entry.key.decodeURLQueryComponent() to entry.value.map { it.decodeURLQueryComponent(plusIsSpace = true) }
        }.entries

    override fun isEmpty(): Boolean = encodedParametersBuilder.isEmpty()
    override fun clear() = encodedParametersBuilder.clear()
}
