package unnamed

import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : SocketAdapter {

  override fun isSupported(sslSocket: SSLSocket): Boolean =
    Conscrypt.isConscrypt(sslSocket)

  override fun isAvailable(): Boolean =
    ConscryptPlatform.isSupported

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
    if (isSupported(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null

  /**
   * Only Conscrypt sockets are configured, and others are left as they are. Session tickets are
   * turned on and ALPN names come from protocols.
   */
  override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    if (isSupported(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true)
      Conscrypt.setApplicationProtocols(
          sslSocket,
          Platform.protocolNames(protocols).toTypedArray()
      )
    }
  }

  companion object {
    @JvmField val factory: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
      // The platform check and the socket type must both hold, and each match gets a new adapter.
      override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

      override fun createSocketAdapter(sslSocket: SSLSocket): SocketAdapter =
        ConscryptSocketAdapter()
    }
  }
}
