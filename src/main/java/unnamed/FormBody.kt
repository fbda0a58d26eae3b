/*
 * Builds a form-urlencoded request body from parallel lists of names and values that are already
 * encoded. Each pair is written as name=value and the pairs are joined with &. One routine does
 * both the sizing and the writing, so the reported length follows the same bytes that get written.
 */
package unnamed

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.internal.toImmutableList
import okio.Buffer
import okio.BufferedSink

import java.io.IOException
import java.nio.charset.Charset

class FormBody(
    encodedNames: ArrayList<String>,
    encodedValues: ArrayList<String>,
) : RequestBody() {
    val encodedNames: List<String> = encodedNames.toImmutableList()
    val encodedValues: List<String> = encodedValues.toImmutableList()


    override fun contentLength(): Long {
        return writeOrCountBytes(null, true)
    }

    override fun contentType(): MediaType {
        return CONTENT_TYPE
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        writeOrCountBytes(sink, false)
    }

    /**
     * The sink must be non-null when countBytes is false. When counting, the pairs go into a
     * scratch buffer whose size is the result: names [a, b] with values [1, 2] give "a=1&b=2",
     * which is 7 bytes.
     */
    fun writeOrCountBytes(
        sink: BufferedSink?, countBytes: Boolean,
    ): Long {
        var byteCount: Long = 0
        val buffer: Buffer
        if (countBytes) {
            buffer = Buffer()
        } else {
            buffer = sink!!.buffer
        }
        // Values are read by the name's index, so encodedValues needs at least as many entries as
        // encodedNames.
        for (i in encodedNames.indices) {
            if (i > 0) buffer.writeByte('&'.code)
            buffer.writeUtf8(encodedNames[i])
            buffer.writeByte('='.code)
            buffer.writeUtf8(encodedValues[i])
        }
        if (countBytes) {
            byteCount = buffer.size
            buffer.clear()
        }
        return byteCount
    }

    class Builder {
        val charset: Charset? = null
        val names: ArrayList<String> = ArrayList()
        val values: ArrayList<String> = ArrayList()
    }

    companion object {
        val CONTENT_TYPE = "application/x-www-form-urlencoded".toMediaType()
    }
}
