package unnamed

import io.ktor.http.Headers as HeaderValues
import io.ktor.http.HttpProtocolVersion as ProtocolVersion
import io.ktor.http.HttpStatusCode as StatusCode
import io.ktor.util.date.GMTDate as GmtDate
import kotlin.coroutines.CoroutineContext

/**
 * This class represents response's content.
 */
class HttpResponseData(
    /**
     * Response status code.
     */
    val statusCode: StatusCode,

    /**
     * Time at the moment when the request was sent.
     */
    val requestTime: GmtDate,

    headers: HeaderMap,

    /**
     * Response http protocol version.
     */
    val version: ProtocolVersion,

    /**
     * Raw response body.
     */
    val body: Any,

    /**
     * Call data associated with this response.
     */
    val callContext: CoroutineContext
) {
    /**
     * Response http headers.
     */
    val headers: HeaderValues = headers

    /**
     * Taken once, when this object is constructed.
     */
    val completion: GmtDate = GmtDate(null)

    /**
     * Only the status code is printed; headers and body never appear in the string.
     */
    override fun toString() = "HttpResponseData=(statusCode=$statusCode)"
}
