/*
 * Returns the peer certificates of an OkHttp connection's handshake, and throws when there is no
 * handshake.
 */
package unnamed

import java.security.cert.X509Certificate
import okhttp3.Connection as SessionWrapper

class PeerCertificatesProvider(
    private val session: SessionWrapper,
) : () -> List<X509Certificate> {

    override fun invoke(): List<X509Certificate> =
            session.handshake()?.peerCertificates?.map { it as X509Certificate }!!
}
