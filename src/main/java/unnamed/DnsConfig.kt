/*
 * Declares a contract for handling a route and response pair that may throw IOException, and
 * shares one JavaNetAuthenticator instance through the companion.
 */
package unnamed

import java.io.IOException
import okhttp3.Response
import okhttp3.Route
import okhttp3.internal.authenticator.JavaNetAuthenticator as DefaultDnsConfig

interface DnsConfig {
    companion object {
        val dnsInstance: DefaultDnsConfig = DefaultDnsConfig()
    }

    @Throws(IOException::class)
    fun handleRequest(route: Route?, response: Response)
}
