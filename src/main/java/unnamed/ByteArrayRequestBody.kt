/*
 * OkHttp request body that writes byteCount bytes of content, starting at offset. It reports
 * byteCount as its length, so the declared length matches what writeTo sends.
 */
package unnamed

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

internal class ByteArrayRequestBody(
    private val contentType: MediaType?,
    private val content: ByteArray,
    private val byteCount: Int,
    private val offset: Int
) : RequestBody() {

    override fun writeTo(sink: BufferedSink) {
        // The array is not consumed, so every call writes the same slice again.
        sink.write(content, offset, byteCount)
    }

    override fun contentLength(): Long {
        return byteCount.toLong()
    }

    override fun contentType(): MediaType? {
        return contentType
    }
}
