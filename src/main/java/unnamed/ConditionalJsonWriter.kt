/*
 * Sends each value to the parent composer's writeValue when quoteValues is true, and otherwise
 * straight to writeRaw.
 */
package unnamed

internal class ConditionalJsonWriter(
    writer: JsonWriterSink,
    private val quoteValues: Boolean,
) : JsonComposer(writer) {
    override fun writeValue(value: String) {
        when (quoteValues) {
            true -> {
                super.writeValue(value)
            }

            false -> {
                writeRaw(value)
            }
        }
    }
}
