/*
 * Declares an abstract HTTP response that is also a coroutine scope. Subclasses supply every
 * value, and toString builds its text from the request's URL and the status line.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Basic HTTP response.
 */
public abstract class AbstractHttpResponse : HttpMessage, CoroutineScope {
    /**
     * Response status.
     */
    public abstract val status: StatusLine

    /**
     * Read by toString for the URL part of the text.
     */
    public abstract val request: Request

    /**
     * Response [Handshake].
     */
    public abstract val handshake: Handshake

    /**
     *  Creates stringified representation.
     */
    override fun toString(): String = "HttpResponse[${request.url.toUrlString()}, $status]"


    public abstract val headers: Headers
    public abstract val body: HttpBody
    public abstract val trailers: Headers
}
