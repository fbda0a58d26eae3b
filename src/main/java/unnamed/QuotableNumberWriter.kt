/*
 * Writes integer values as their unsigned decimal text, as quoted strings when quoteNumbers is
 * set. For example, byte -1 becomes 255 and int -1 becomes 4294967295, so no output carries a
 * minus sign.
 */
package unnamed

class QuotableNumberWriter(writer: JsonOutput, val quoteNumbers: Boolean) : WriterBase(writer) {

    override fun writeByte(v: Byte) {
        val s = v.toUByte().toString()
        if (quoteNumbers) writeQuoted(s) else writeRaw(s)
    }

    override fun writeInt(v: Int) {
        val s = v.toUInt().toString()
        if (quoteNumbers) writeQuoted(s) else writeRaw(s)
    }

    override fun writeLong(v: Long) {
        val s = v.toULong().toString()
        if (quoteNumbers) writeQuoted(s) else writeRaw(s)
    }

    override fun writeShort(v: Short) {
        val s = v.toUShort().toString()
        if (quoteNumbers) writeQuoted(s) else writeRaw(s)
    }
}
