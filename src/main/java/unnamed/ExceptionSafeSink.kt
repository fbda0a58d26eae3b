/*
 * Wraps a sink so that the first IOException from close, flush or write goes to the callback
 * instead of being thrown. After that failure the sink stops passing anything to the delegate.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import unnamed.ForwardingSink
import okio.Sink

class ExceptionSafeSink(delegate: Sink, private val onException: (IOException) -> Unit) : ForwardingSink(delegate) {
    /**
     * Never reset once set; later close and flush calls return at once.
     */
    private var hasFailed = false

    @Throws(IOException::class)
    override fun close() {
        if (hasFailed) return
        try {
            super.close()
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        if (hasFailed) return
        try {
            super.flush()
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        if (hasFailed) {
            // Drains the caller's buffer as though the bytes had been written, so the caller sees
            // them consumed.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }
}
