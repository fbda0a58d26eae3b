/*
 * Reports upload progress for an OkHttp request body: writeTo sends the delegate's output through
 * a counting sink, which passes the running byte total to the callback after each write.
 */
package unnamed

import java.io.IOException
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class ProgressRequestBody(
    private val delegate: RequestBody,
    private val onProgressUpdate: (totalBytes: Long) -> Unit
) : RequestBody() {

    override fun contentType() = delegate.contentType()

    @Throws(IOException::class)
    override fun contentLength() = delegate.contentLength()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        ProgressSink(sink, onProgressUpdate).buffer().also {
            delegate.writeTo(it)
            // Without this flush, bytes still held in the wrapper buffer would not reach the
            // counting sink before writeTo returns.
            it.flush()
        }
    }

    inner class ProgressSink(
        delegate: Sink,
        private val onProgressUpdate: (totalBytes: Long) -> Unit
    ) : ForwardingSink(delegate) {

        private var bytesWritten = 0L

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            // The total is cumulative for this writeTo call, so writes of 8192 and then 100 bytes
            // report 8192, then 8292.
            bytesWritten += byteCount
            onProgressUpdate(bytesWritten)
        }

    }
}
