/*
 * Models a response body as an abstract byte source plus content type and length, and closing the
 * body quietly closes that source. The nested reader decodes the source as text. It chooses the
 * charset from a leading byte order mark when one is present, and otherwise uses the charset it
 * was given.
 */
package unnamed

import okhttp3.MediaType
import okhttp3.internal.closeQuietly
import okhttp3.internal.readBomAsCharset
import okio.BufferedSource

import java.io.Closeable
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

abstract class ResponseBody2 : Closeable {
    var reader: BomAwareReader? = null

    abstract fun contentType(): MediaType?

    abstract fun contentLength(): Long


    /** Source of this response body.    */
    abstract fun source(): BufferedSource



    /** Closes this response body by quietly closing [source]. */
    override fun close(): Unit = source().closeQuietly()

    /**
     * A [Reader] that streams the underlying `BufferedSource` with a specific `Charset` to
     * interpret it as text.
     */
    class BomAwareReader(
        private val source: BufferedSource,
        private val charset: Charset,
    ) : Reader() {
        private var closed: Boolean = false
        // The decoder is created on the first read, so the byte order mark is only examined once
        // text is actually requested.
        private var delegate: InputStreamReader? = null

        @Throws(IOException::class)
        override fun read(cbuf: CharArray, off: Int, len: Int): Int {
            // Reads after close fail even if the decoder was never created.
            if (closed) throw IOException("Stream closed")

            val delegate = delegate ?: InputStreamReader(source.inputStream(), source.readBomAsCharset(charset))
                .also { this.delegate = it }
            return delegate.read(cbuf, off, len)
        }

        @Throws(IOException::class)
        override fun close() {
            closed = true

            // Closing the decoder also closes the source's stream; if no read ever happened, the
            // source is closed directly instead.
            val delegate = delegate
            if (delegate != null) {
                delegate.close()
            } else {
                source.close()
            }
        }
    }
}
