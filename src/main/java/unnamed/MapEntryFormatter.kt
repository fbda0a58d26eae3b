/*
 * Formats a string-keyed map entry as key=value, printing array values by their contents rather
 * than their identity text.
 */
package unnamed

object MapEntryFormatter : Function1<Map.Entry<String, Any>, CharSequence> {
    override fun invoke(entry: Map.Entry<String, Any>): CharSequence {
        // Each primitive array type needs its own branch for its own contentToString overload.
        // Array<*> prints one level deep. Example: key "a" with IntArray [1, 2] gives "a=[1, 2]".
        val text = when (val raw = entry.value) {
            is BooleanArray -> raw.contentToString()
            is CharArray -> raw.contentToString()
            is ByteArray -> raw.contentToString()
            is ShortArray -> raw.contentToString()
            is IntArray -> raw.contentToString()
            is FloatArray -> raw.contentToString()
            is LongArray -> raw.contentToString()
            is DoubleArray -> raw.contentToString()
            is Array<*> -> raw.contentToString()
            else -> raw.toString()
        }
        return "${entry.key}=$text"
    }
}
