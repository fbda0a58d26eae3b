/*
 * Adapts Conscrypt TLS sockets for OkHttp's Android platform. Each instance method first checks
 * that the socket is a Conscrypt socket, and otherwise does nothing or returns null. For a
 * matching socket, configureTlsExtensions turns on session tickets and offers the ALPN names of
 * the given protocols, and getSelectedProtocol reads back the negotiated application protocol. The
 * factory lets a DeferredSocketAdapter create this adapter only when Conscrypt is supported and
 * the socket matches.
 */
package unnamed

import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : SocketAdapter {

  override fun matchesSocket(sslSocket: SSLSocket): Boolean =
    Conscrypt.isConscrypt(sslSocket)

  override fun isSupported(): Boolean =
    ConscryptPlatform.isSupported

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
    if (matchesSocket(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null

  override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    if (matchesSocket(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true)
      Conscrypt.setApplicationProtocols(
          sslSocket,
          Platform.alpnProtocolNames(protocols).toTypedArray()
      )
    }
  }

  companion object {
    @JvmField val factory: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
      override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

      override fun create(sslSocket: SSLSocket): SocketAdapter =
        ConscryptSocketAdapter()
    }
  }
}
