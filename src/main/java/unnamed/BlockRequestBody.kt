/*
 * Wraps a lazily produced ByteReadChannel as an OkHttp request body, opening and streaming the
 * channel into the sink only when the body is written.
 */
package unnamed

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class BlockRequestBody(
    val timeoutMillis: Long?,
    val block: () -> ByteReadChannel,
) : RequestBody() {
    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        block().toInputStream(null).source().use(sink::writeAll)
    }

    /**
     * When the value is null this reports -1, which OkHttp treats as an unknown length.
     */
    override fun contentLength(): Long = timeoutMillis ?: -1

    override fun contentType(): MediaType? = null
}
