package unnamed

import java.net.URI

/** Gives the address the chat socket connects to. */
interface UriProvider {
    fun getUri(): URI
}
