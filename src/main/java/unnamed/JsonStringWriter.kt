/*
 * Builds JSON text in a char array borrowed from JsonPools.charPool and grows it by copying when
 * needed. toString copies out the first length chars. recycle hands the current array back to the
 * pool, which may be a grown copy rather than the array first borrowed.
 */
package unnamed

class JsonStringWriter : JsonWriter {
    @JvmField
    var buffer: CharArray
    @JvmField
    var length: Int

    init {
        buffer = JsonPools.charPool.borrow()

        length = 0
    }

    override fun writeChar(char: Char) {
        ensureCapacity(length, 1)
        buffer[length++] = char
    }

    override fun writeRaw(text: String) {
        val valueLength = text.length
        if (valueLength == 0) return

        ensureCapacity(length, valueLength)
        text.toCharArray(buffer, length)
        length += valueLength
    }

    override fun writeLong(value: Long) {
        writeRaw(value.toString())
    }

    override fun writeEscapedString(text: String) {
        // The extra 2 covers both quotes. Because ensureCapacity grows when size <= end, index n
        // stays in bounds for the closing quote written at 205.
        ensureCapacity(length, 2 + text.length)
        // a is cached only after growth. The escape path below writes through buffer instead,
        // since ensureCapacity there may replace the array.
        var a = buffer
        var n = length
        a[n++] = '"' // opening quote
        val startIndex = n
        text.toCharArray(a, n)
        n += text.length

        // The text is copied first and scanned afterwards. Only when some char has a nonzero flag
        // is the tail rewritten, starting at that char's position.
        for (i in startIndex until n) {
            if (a[i].toInt() < JsonEscapes.escapeFlags.size && JsonEscapes.escapeFlags[a[i].toInt()].toInt() != 0) {
                // rewrite the rest of the text, starting at the first character that needs escaping
                var pos = i
                for (end in i - startIndex until text.length) {
                    ensureCapacity(pos, 2)
                    val ch = text[end]
                    val escape = if (ch.toInt() < JsonEscapes.escapeFlags.size) JsonEscapes.escapeFlags[ch.toInt()] else 0.toByte()

                    // A flag of 0 copies the char, and a flag of 1 writes the string from
                    // escapeStrings. Any other flag writes a backslash followed by the char whose
                    // code is the flag, so a flag equal to 'n' produces \n.
                    when (escape) {
                        0.toByte() -> buffer[pos++] = ch
                        1.toByte() -> {
                            val replacement = JsonEscapes.escapeStrings[ch.toInt()]!!
                            ensureCapacity(pos, replacement.length)
                            replacement.toCharArray(buffer, pos)
                            pos += replacement.length
                            length = pos
                        }
                        else -> {
                            buffer[pos] = '\\'
                            buffer[pos + 1] = escape.toInt().toChar()
                            pos += 2
                            length = pos
                        }
                    }
                }

                ensureCapacity(pos, 1)
                buffer[pos] = '"' // closing quote
                length = pos + 1
                return
            }
        }
        // No escape needed
        a[n] = '"' // closing quote
        length = n + 1
    }

    override fun toString(): String {
        return String(buffer, 0, length)
    }

    /**
     * The new size is max(length * 2, end). For example, length 10 with required 30 gives end 40,
     * and 40 beats 20, so the array becomes 40 chars.
     */
    fun ensureCapacity(length: Int, required: Int) {
        val end = length + required
        if (buffer.size <= end) {
            buffer = buffer.copyOf(maxOf(length * 2, end))
        }
    }

    fun recycle() {
        JsonPools.charPool.recycle(buffer)
    }
}
