/*
 * Copies bytes from an okio source into the writer's Ktor channel until the source closes, reaches
 * end of stream or the call's job stops, then closes the source.
 */
package unnamed

import io.ktor.client.request.HttpRequestData
import io.ktor.utils.io.WriterScope
import java.net.SocketTimeoutException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import okio.BufferedSource

private suspend fun WriterScope.toChannel(
    input: BufferedSource,
    callContext: CoroutineContext,
    requestData: HttpRequestData,
) {
    input.use {
        var lastRead = 0
        while (input.isOpen) {
            // A negative count from the last read means end of stream.
            if (callContext[Job]?.isActive == false || lastRead < 0) break
            channel.write(1) { output ->
                lastRead = try {
                    input.read(output)
                } catch (cause: Throwable) {
                    // Socket timeouts become Ktor's timeout exception carrying the request data;
                    // other errors pass through unchanged.
                    throw if (cause is SocketTimeoutException) io.ktor.client.plugins.SocketTimeoutException(requestData, cause)
                    else cause
                }
            }
        }
    }
}
