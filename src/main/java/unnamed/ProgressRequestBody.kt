package unnamed

import java.io.IOException

class ProgressRequestBody(
    private val delegate: HttpBody,
    private val onProgressUpdate: (totalBytes: Long) -> Unit
) : HttpBody() {

    override fun contentType() = delegate.contentType()

    @Throws(IOException::class)
    override fun contentLength() = delegate.contentLength()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedOutput) {
        Outputs.buffer(
            ProgressSink(sink, onProgressUpdate)
        ).also {
            delegate.writeTo(it)
            it.flush()
        }
    }

    inner class ProgressSink(
        delegate: Output,
        private val onProgressUpdate: (totalBytes: Long) -> Unit
    ) : ForwardingOutput(delegate) {

        private var bytesWritten = 0L

        @Throws(IOException::class)
        override fun write(source: DataBuffer, byteCount: Long) {
            // Counted only after the write returns, so a write that throws is never reported as
            // progress.
            super.write(source, byteCount)
            bytesWritten += byteCount
            // Reports the running total, not the chunk size: writes of 100 then 50 bytes report
            // 100, then 150.
            onProgressUpdate(bytesWritten)
        }

    }
}
