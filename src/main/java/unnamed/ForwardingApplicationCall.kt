package unnamed

import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequest

/**
 * Request that forwards all of its members to [origin].
 */
public class ForwardingApplicationCall(
    call: HttpClientCall,
    origin: HttpRequest
) : HttpRequest by origin
