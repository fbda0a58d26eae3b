/*
 * Wraps a SocketAdapter that a factory builds on demand, the first time a TLS socket the factory
 * accepts passes through configureTlsExtensions or getSelectedProtocol. Both methods set the
 * shared delegate lazily under a lock on this adapter, then call it outside the lock. Until a
 * matching socket arrives, they do nothing and return null.
 */
package unnamed

import okhttp3.Protocol
import okhttp3.internal.platform.android.SocketAdapter

import javax.net.ssl.SSLSocket

class LazySocketAdapter(
    private val socketAdapterFactory: SocketAdapterFactory
) : SocketAdapter {

    /**
     * Once set, it is never replaced, and later sockets reuse it without another match check.
     */
    private var delegate: SocketAdapter? = null

    /**
     * The factory for defining if [SocketAdapter] matches socket and if [SocketAdapter]
     * can be created.
     */
    interface SocketAdapterFactory {
        /** Return true if the factory can create a [SocketAdapter] for [sslSocket]. */
        fun matchesSocket(sslSocket: SSLSocket): Boolean

        /** Build a [SocketAdapter] to [sslSocket]. */
        fun createSocketAdapter(sslSocket: SSLSocket): SocketAdapter
    }

    override fun matchesSocket(sslSocket: SSLSocket) = socketAdapterFactory.matchesSocket(sslSocket)

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        val socketAdapter = synchronized(this) {
            if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
                delegate = socketAdapterFactory.createSocketAdapter(sslSocket)
            }

            delegate
        }

        socketAdapter?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    /**
     * Reports support unconditionally; whether a socket is handled is left to matchesSocket.
     */
    override fun isSupported(): Boolean = true

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val socketAdapter = synchronized(this) {
            if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
                delegate = socketAdapterFactory.createSocketAdapter(sslSocket)
            }

            delegate
        }

        return socketAdapter?.getSelectedProtocol(sslSocket)
    }
}
