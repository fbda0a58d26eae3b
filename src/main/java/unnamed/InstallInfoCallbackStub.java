/*
 * Handles the info and completion callbacks by unbinding the service connection and then logging
 * the callback's name; onUpdateState is not overridden in this class.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public class InstallInfoCallbackStub<T> extends InstallCallbackBase {
    public final InstallServiceConnection connection;
    public final ServiceLogger transactor;
    public final ValueHolder listener;

    public InstallInfoCallbackStub(InstallServiceConnection connection, ServiceLogger transactor, ValueHolder listener) {
        this.connection = connection;
        this.transactor = transactor;
        this.listener = listener;
    }

    @Override
    public void onRequestInfo(Bundle bundle) throws RemoteException {
        // Unbinds first, so the binding is released before the log call runs.
        connection.binding.unbind();
        Object[] objArr = new Object[0];
        // Logs the callback name with the value 4 and an empty argument array.
        transactor.log("onRequestInfo", 4, objArr);
    }

    @Override
    public void onCompleteUpdate(Bundle bundle) throws RemoteException {
        connection.binding.unbind();
        Object[] objArr = new Object[0];
        transactor.log("onCompleteUpdate", 4, objArr);
    }
}
