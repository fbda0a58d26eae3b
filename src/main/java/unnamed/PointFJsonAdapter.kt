/*
 * Gathers text helpers and a JSON point reader in one singleton, which also serves as its own
 * PointReader through READER. parseNameValue splits a range at an optional colon, trims both sides
 * with skipTrailingWhitespace and a forward skip, optionally decodes them with CodecUtils, and
 * passes them to a sink. appendIndent builds runs of spaces from INDENTS. readPoint turns a
 * container token or two bare numbers into a PointF scaled by the given factor.
 */
package unnamed

import android.graphics.PointF
import java.io.IOException

object PointFJsonAdapter : PointReader {

    val READER: PointReader = this

    fun parseNameValue(sink: NameValueSink, s: String, startIndex: Int, colon: Int, end: Int, strictDecode: Boolean) {
        // A colon of -1 means the range has no value part. The trimmed text up to end is reported
        // as a name with an empty list, and a blank range reports nothing.
        if (colon == -1) {
            var nameStart = startIndex
            while (nameStart < end && s[nameStart].isWhitespace()) nameStart++
            val nameEnd = skipTrailingWhitespace(nameStart, end, s)
            if (nameEnd > nameStart) {
                val n = if (strictDecode) CodecUtils.decodeComponent(s, nameStart, nameEnd, false) else s.substring(nameStart, nameEnd)
                sink.addName(n, emptyList())
            }
            return
        }

        var nameStart = startIndex
        while (nameStart < colon && s[nameStart].isWhitespace()) nameStart++
        val nameEnd = skipTrailingWhitespace(nameStart, colon, s)
        // A blank name drops the whole pair, even when text follows the colon.
        if (nameEnd <= nameStart) return

        val decodedName = if (strictDecode) CodecUtils.decodeComponent(s, nameStart, nameEnd, false) else s.substring(nameStart, nameEnd)
        var valStart = colon + 1
        while (valStart < end && s[valStart].isWhitespace()) valStart++
        val valEnd = skipTrailingWhitespace(valStart, end, s)
        val decodedVal = if (strictDecode) CodecUtils.decodeComponent(s, valStart, valEnd, true) else s.substring(valStart, valEnd)
        sink.addNameValue(decodedName, decodedVal)
    }

    fun appendIndent(indent: Int, w: StringBuilder) {
        var level = indent
        // INDENTS[i] holds 2^i spaces, so whole 32-space blocks go first and the remainder is
        // written bit by bit. For indent 45, one 32-block leaves 13, which is 8 + 4 + 1 spaces,
        // for 45 in total.
        while (level >= 32) {
            w.append(INDENTS[5])
            level -= 32
        }
        for (i in 4 downTo 0) if ((1 shl i) and level != 0) w.append(INDENTS[i])
    }

    // Token codes 1 and 3 hold the point in a container; 7 starts a bare pair of numbers.
    @Throws(IOException::class)
    override fun readPoint(reader: JsonReaderInput, scale: Float): PointF = when {
        reader.peekToken() == 1 -> JsonPointUtils.readPointFromContainer(reader, scale)
        reader.peekToken() == 3 -> JsonPointUtils.readPointFromContainer(reader, scale)
        reader.peekToken() == 7 -> {
            val x = reader.nextDouble().toFloat() * scale
            val y = reader.nextDouble().toFloat() * scale
            // Both numbers are multiplied by scale, so 2 and 3 at scale 1.5 give (3.0, 4.5). Any
            // further values at this level are skipped.
            while (reader.hasNext()) reader.skipValue()
            PointF(x, y)
        }
        else -> throw IllegalArgumentException("Cannot convert json to point. Next token is ${JsonTokens.describe(reader.peekToken())}")
    }

    val INDENTS = arrayOf(
        " ",
        "  ",
        "    ",
        "        ",
        "                ",
        "                                ",
    )

    /**
     * Moves endIdx left past whitespace but never below startIdx, so an all-blank range returns
     * startIdx and yields an empty substring.
     */
    fun skipTrailingWhitespace(startIdx: Int, endIdx: Int, s: CharSequence): Int {
        var i = endIdx
        while (i > startIdx && s[i - 1].isWhitespace()) i--
        return i
    }
}
