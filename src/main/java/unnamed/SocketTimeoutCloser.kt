/*
 * Turns an async-timeout expiry into closing the socket, so that blocked reads or writes on it
 * fail. It also builds the SocketTimeoutException reported for the timeout and chains any
 * underlying cause.
 */
package unnamed

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

internal class SocketTimeoutCloser(
    private val socket: Socket,
) : AsyncTimeout() {

    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        cause?.let { ioe.initCause(it) }
        return ioe
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Only getsockname-failure assertions are logged; any other AssertionError propagates.
            if (!e.isGetsockNameFailure()) throw e
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        }
    }
}
