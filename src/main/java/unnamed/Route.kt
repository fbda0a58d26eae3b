package unnamed

import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Address

/**
 * A concrete specification of the connection to be made when connecting to a target:
 * its address, the proxy and the socket address.
 */
class Route(
  @JvmField val address: Address,
  @JvmField val proxy: Proxy,
  @JvmField val socketAddress: InetSocketAddress
) {
    /**
     * Hashes the same three fields that equals compares, so equal routes get equal hashes.
     */
    override fun hashCode(): Int = 31 * (31 * (31 * 17 + address.hashCode()) + proxy.hashCode()) + socketAddress.hashCode()

    /**
     * Only the socket address is printed; address and proxy are left out.
     */
    override fun toString(): String = "Route{$socketAddress}"

    override fun equals(other: Any?): Boolean = other is Route && other.address == address && other.proxy == proxy && other.socketAddress == socketAddress
}
