/*
 * Pretty-printing JSON composer that starts a new line and writes the configured indent string
 * once per nesting level. indentIn raises the level and marks the next element as first, and
 * outdent lowers it.
 */
package unnamed

internal class PrettyJsonWriter(
    writer: JsonStringWriter,
    private val json: JsonFormat
) : JsonComposer(writer) {
    private var indentLevel = 0

    override fun newlineAndIndent() {
        writingFirst = false
        printText("\n")
        repeat(indentLevel) {
            printText(json.configuration.prettyPrintIndent)
        }
    }

    override fun indentIn() {
        writingFirst = true
        ++indentLevel
    }

    override fun outdent() {
        --indentLevel
    }

    override fun writeSpace() {
        printChar(' ')
    }
}
