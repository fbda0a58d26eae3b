/*
 * Configures and reads TLS ALPN through the SSLSocket parameters API. configureTlsExtensions
 * writes the protocol names into the socket's SSLParameters, and getSelectedProtocol reads the
 * negotiated name back after the handshake. The companion flag c says whether that API is expected
 * to exist at runtime.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform

/**
 * Uses the ALPN API that [SSLSocket] offers since Java 9.
 */
class ef4 : Platform() {
    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        val all = sslSocket.sslParameters
        val alpnProtocolNames = Platform.alpnProtocolNames(protocols)
        all.applicationProtocols = alpnProtocolNames.toTypedArray()
        // Setting the parameters back onto the socket is what applies the edited protocol list.
        sslSocket.sslParameters = all
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return try {
            val applicationProtocol = sslSocket.applicationProtocol
            when {
                // An empty name is treated like null, so callers only ever see null or a real
                // protocol name.
                applicationProtocol == null || applicationProtocol == "" -> null
                else -> applicationProtocol
            }
        } catch (_: UnsupportedOperationException) {
            // Sockets that do not implement the call throw here, and they are reported as having
            // no protocol.
            null
        }
    }

    companion object {
        // True on Java 9 or later, or where SSLSocket has getApplicationProtocol.
        @JvmField
        val c: Boolean = run {
            // A version that parses as an integer decides the answer directly, so "8" gives false
            // without probing. Only a missing or non-integer version such as "1.8" falls through
            // to the reflection probe for the method.
            System.getProperty("java.specification.version")?.toIntOrNull()?.let { it >= 9 } ?: try {
                SSLSocket::class.java.getMethod("getApplicationProtocol")
                true
            } catch (_: NoSuchMethodException) {
                false
            }
        }
    }
}
