package unnamed

import java.io.IOException

class BlockRequestBody(
    val timeoutMillis: Long?,
    val block: () -> iq0,
) : wj7() {
    @Throws(IOException::class)
    override fun writeTo(sink: an0) {
        n92.j(k54(block(), null)).use(sink::V)
    }

    /**
     * Null falls back to -1, which marks the length as unknown.
     */
    override fun contentLength(): Long = timeoutMillis ?: -1

    override fun contentType(): wj5? = null
}
