/*
 * Groups stateless helpers: little-endian integer reads and writes on byte streams, Deflate
 * compression, inflation of a file region, byte escaping for quoted strings, built-in class
 * lookups, timer scheduling of triggers and locale-to-language-code mapping. The write and read
 * helpers mirror each other, so writeLongLE followed by readLongLE with the same length returns
 * the low bytes of the original value. readShortLE and writeShortLE are their two-byte forms.
 * readFully underlies every reader and turns a premature end of stream into an
 * IllegalStateException, and the object keeps no mutable state, so calls need no particular order.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.Timer
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

object ByteUtils : LanguageCodeProvider {
    @JvmField
    val RESUME_TOKEN = TokenSymbol("RESUME_TOKEN")

    override fun getLanguageCode(): String {
        // fix for renamed older language codes
        val language = Locale.getDefault().language
        // Legacy ISO codes that Locale can report ("in", "iw", "ji") are mapped to their current
        // forms, and Chinese keeps its country so variants stay apart; e.g. a zh/TW default yields
        // "zh-TW".
        return when (language) {
            "zh" -> "$language-${Locale.getDefault().country}"
            "in" -> "id"
            "iw" -> "he"
            "ji" -> "yi"
            else -> language
        }
    }

    @Throws(IOException::class)
    fun writeLongLE(os: ByteArrayOutputStream, data: Long, len: Int) {
        val bb = ByteArray(len)
        var tmp = data
        // Byte i holds bits 8*i to 8*i+7 of data, lowest first, and bits above 8*len are dropped;
        // e.g. data 0x1234 with len 2 writes 0x34 then 0x12.
        for (i in 0 until len) {
            tmp = data shr 8 * i and 0xffL
            bb[i] = tmp.toByte()
        }
        os.write(bb)
    }

    @Throws(IOException::class)
    fun writeShortLE(os: ByteArrayOutputStream, data: Int) {
        // Only the low 16 bits survive: 70000 (0x11170) is written as 0x70, 0x11.
        return writeLongLE(os, data.toLong(), 2)
    }

    @Throws(IOException::class)
    fun readFully(size: Int, inputStream: InputStream): ByteArray {
        val data = ByteArray(size)
        var ofs = 0
        var bytesRead: Int
        // InputStream.read may return fewer bytes than asked for, so this loops until exactly size
        // bytes are in place; a size of 0 returns an empty array without reading.
        while (ofs < size) {
            bytesRead = inputStream.read(data, ofs, size - ofs)
            // A negative count means the stream ended before the buffer was full.
            if (bytesRead < 0) {
                throw IllegalStateException("Not enough bytes to read: $size")
            }
            ofs += bytesRead
        }
        return data
    }

    @Throws(IOException::class)
    fun readLongLE(len: Int, inputStream: InputStream): Long {
        var n: Long = 0
        val buf = readFully(len, inputStream)
        for (i in 0 until len) {
            // Masking undoes the sign extension of Byte.toInt, so 0xFF adds 255 rather than -1;
            // e.g. bytes 0x34, 0x12 give 0x1234 = 4660.
            val byte = buf[i].toInt() and 0xFF
            n += byte.toLong() shl (8 * i)
        }
        return n
    }

    @Throws(IOException::class)
    fun deflate(input: ByteArray): ByteArray {
        val deflater = Deflater(Deflater.BEST_SPEED)
        val bos = ByteArrayOutputStream()
        try {
            // Closing the stream through use finishes the deflate and writes the remaining output
            // into bos, which must happen before toByteArray. A Deflater supplied by the caller is
            // not ended by the stream, hence end() in finally to free its native memory.
            DeflaterOutputStream(bos, deflater).use { dos ->
                dos.write(input)
            }
        } finally {
            deflater.end()
        }
        return bos.toByteArray()
    }

    fun convertReadOnlyToMutable(readOnly: ClassDescriptorRef): ClassDescriptorRef {
        // The read-only collection's qualified name is mapped to its mutable counterpart, and the
        // result comes from the same built-ins that own readOnly; a name missing from
        // readOnlyToMutable throws IllegalArgumentException.
        val mutableFqName = ClassNameMapping.readOnlyToMutable[DescriptorNames.getFqName(readOnly)]
            ?: throw IllegalArgumentException("Given class $readOnly is not a read-only collection")
        return DescriptorExtensions.getBuiltIns(readOnly).getClassByFqName(mutableFqName)
    }

    fun findBuiltInClass(fqName: QualifiedName, builtIns: BuiltInsLookup): ClassDescriptorRef? {
        val classId = ClassNameMapping.findClassId(fqName)
        // Returns null when fqName maps to no class id, without consulting builtIns.
        return if (classId != null) builtIns.getClassByFqName(classId.toFqName()) else null
    }

    // Escapes the bytes as a quoted-string body; other non-printable bytes become three-digit octal escapes
    fun escapeBytes(input: ByteSequence): String {
        val builder = StringBuilder(input.size())
        for (i in 0 until input.size()) {
            val value = input.byteAt(i).toInt()
            // Named escapes are matched before the printable range, so the quote, apostrophe and
            // backslash are escaped even though they are printable.
            when (value) {
                34 -> builder.append("\\\"")
                39 -> builder.append("\\'")
                92 -> builder.append("\\\\")
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                9 -> builder.append("\\t")
                10 -> builder.append("\\n")
                11 -> builder.append("\\v")
                12 -> builder.append("\\f")
                13 -> builder.append("\\r")
                else -> {
                    if (value in 32..126) {
                        builder.append(value.toChar())
                    } else {
                        builder.append('\\')
                        // Each digit is a 3-bit group plus 48, the code of '0'. The masks read
                        // only the low eight bits, so a byte 0xC8 (200) yields \310.
                        builder.append(((value ushr 6 and 3) + 48).toChar())
                        builder.append(((value ushr 3 and 7) + 48).toChar())
                        builder.append(((value and 7) + 48).toChar())
                    }
                }
            }
        }
        return builder.toString()
    }

    /**
     * Decompresses from the stream's current position into a new array of length bytes, feeding
     * the Inflater 2048-byte chunks. The array is returned even if fewer bytes were produced, and
     * its tail then stays zero.
     */
    @Throws(IOException::class)
    fun inflate(input: FileInputStream, uncompressedSize: Int, length: Int): ByteArray {
        var bytesReadTotal = 0
        return Inflater().let {
            try {
                ByteArray(length)
                    .also { out: ByteArray ->

                        val tmp = ByteArray(2048)
                        var outTotalOffset = 0
                        // The loop ends when the stream completes, when a preset dictionary is
                        // required, or when the count of bytes taken from input reaches
                        // uncompressedSize.
                        while (!it.finished() && !it.needsDictionary() && bytesReadTotal < uncompressedSize) {
                            val bytesRead = input.read(tmp)
                            if (bytesRead < 0) {
                                error("Invalid zip data. Stream ended after \$totalBytesRead bytes. Expected $uncompressedSize bytes")
                            }
                            it.setInput(tmp, 0, bytesRead)
                            // Output is capped by the room left in out, so inflate never writes
                            // past length.
                            val maxBytesToWrite = length - outTotalOffset
                            try {
                                val remaining =
                                    it.inflate(out, outTotalOffset, maxBytesToWrite)
                                outTotalOffset += remaining
                                bytesReadTotal += bytesRead
                            } catch (e: DataFormatException) {
                                // Corrupt data surfaces as an IllegalStateException instead of the
                                // checked DataFormatException.
                                throw IllegalStateException(e.message)
                            }
                        }
                        // Both the input count and the finished flag are checked after the loop,
                        // so an early stop or a dictionary request fails here.
                        if (bytesReadTotal != uncompressedSize) {
                            error("Didn't read enough bytes during decompression. expected=$uncompressedSize actual=$bytesReadTotal")
                        }
                        if (!it.finished()) {
                            error("Inflater did not finish")
                        }
                    }
            } finally {
                // end() releases native memory whether inflation succeeded or threw.
                it.end()
            }
        }
    }

    fun scheduleTrigger(task: com.onesignal.b0, triggerId: String, delay: Long) {
        com.onesignal.o1.b(6, "scheduleTrigger: $triggerId delay: $delay", null)
        // Every call creates a new Timer, and with it its own thread named after triggerId; the
        // task runs once after delay milliseconds.
        Timer("trigger_timer:$triggerId").schedule(task, delay)
    }

    // Resolves a single value: either one of the given pair present in the set, or the only element left once the current value is taken into account
    fun selectValue(values: Set<Any>, first: Enum<*>, second: Enum<*>, current: Any?, preferPair: Boolean): Any? {
        // Here first wins over second when both are in values. The result is null only when first
        // was found and current is second; otherwise it is current, or the found value when
        // current is null; e.g. values {second} with a null current gives second.
        if (preferPair) {
            val found = if (values.contains(first)) {
                first
            } else if (values.contains(second)) {
                second
            } else {
                null
            }
            return if (found == first && current == second) null else current ?: found
        }
        // A null current passes values through unchanged; otherwise current is combined with
        // values by the helpers before a single element is picked.
        val effective = current?.let { CollectionHelpers.toSet(SetHelpers.withElement(values, it)) } ?: values
        return CollectionHelpers.elementOrNull(effective)
    }

    /**
     * Reads two little-endian bytes as an unsigned value in 0..65535.
     */
    @Throws(IOException::class)
    fun readShortLE(inputStream: InputStream) = readLongLE(2, inputStream).toInt()
}
