/*
 * Holds a binding to a remote referrer service. The inner connection receives the binder, stores
 * the service interface, marks the state connected and tells its listener setup has finished.
 * getReferrerDetails needs isConnected first, then sends the app's package name in a Bundle and
 * wraps the reply in ReferrerInfo. endConnection unbinds and clears the service. The outer client
 * and its inner connection callbacks share the connection, service and state.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import android.util.Log

/**
 * Wraps the connection to the GetApps referrer service.
 *
 * @param context Context of the client application.
 */
class ReferrerServiceClient(context: Context) : ServiceConnector() {
    var serviceConnection: ReferrerServiceConnection? = null
    val context: Context = context.applicationContext

    /**
     * Current connection state: 0 when disconnected, 2 when connected, 3 after the connection was ended.
     */
    var connectionState = 0

    var service: IGetAppsReferrerService? = null

    /**
     * Sets state 3 first, so isConnected is false at once. A repeat call only resets state and
     * service, because a null connection skips unbinding.
     */
    override fun endConnection() {
        connectionState = 3
        if (serviceConnection != null) {
            ReferrerLog.debug("Unbinding from service.")
            context.unbindService(serviceConnection!!)
            serviceConnection = null
        }
        service = null
    }

    @Throws(RemoteException::class)
    override fun getReferrerDetails(): ReferrerInfo {
        val bundle: Bundle
        if (!isConnected) {
            throw IllegalStateException("Service not connected. Please start a connection before using the service.")
        }
        bundle = Bundle()
        bundle.putString("package_name", context.packageName)
        try {
            // On RemoteException the state drops to 0, so isConnected turns false, and the
            // exception is rethrown to the caller.
            return ReferrerInfo(service!!.referrerBundle(bundle))
        } catch (e: RemoteException) {
            Log.isLoggable("InstallReferrerClient", 5)
            connectionState = 0
            throw e
        }
    }

    /**
     * Returns true if and only if the service is bound and connected.
     */
    override val isConnected: Boolean
        get() = connectionState == 2 && service != null && serviceConnection != null

    inner class ReferrerServiceConnection(val stateListener: AppsReferrerListener) : ServiceConnection {
        override fun onServiceConnected(
            componentName: ComponentName,
            iBinder: IBinder
        ) {
            ReferrerLog.debug("GetApps Referrer service connected.")
            // A binder in the same process returns the interface itself; otherwise calls go
            // through a Proxy over the binder.
            val local: IInterface? = iBinder.queryLocalInterface("com.miui.referrer.IGetAppsReferrerService")
            service = if (local is IGetAppsReferrerService) local else IGetAppsReferrerService.Stub.Proxy(iBinder)
            connectionState = 2
            stateListener.onGetAppsReferrerSetupFinished(0)
        }

        /**
         * Clears service and state but keeps serviceConnection, so the binding stays until
         * endConnection unbinds it.
         */
        override fun onServiceDisconnected(componentName: ComponentName) {
            Log.isLoggable("InstallReferrerClient", 5)
            service = null
            connectionState = 0
            stateListener.onGetAppsServiceDisconnected()
        }

    }
}
