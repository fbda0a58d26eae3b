/*
 * A binder interface for install callbacks: info requests, state updates with two bundles and
 * update completion, each able to throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface InstallCallback extends IInterface {
    public void onRequestInfo(Bundle bundle) throws RemoteException;

    public void onUpdateState(Bundle bundle, Bundle bundle2) throws RemoteException;

    public void onCompleteUpdate(Bundle bundle) throws RemoteException;
}
