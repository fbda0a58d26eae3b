/*
 * Declares a connector to a remote service. Subclasses supply the client, whose lookup may throw
 * RemoteException, report whether they are connected, and implement start.
 */
package unnamed

import android.content.Context
import android.os.RemoteException

public abstract class ServiceConnector {

  @Throws(RemoteException::class)
  internal abstract fun getClient(): SavedStateWrapper

  public abstract fun isConnected(): Boolean

  public abstract fun start()

  public class Builder(@JvmField public val context: Context) {
    public companion object {
      @JvmStatic
      public fun create(): ServiceConnector = throw NullPointerException()
    }
  }

  public companion object {
    public const val DEFAULT_FLAGS: Int = 0
  }
}
