/*
 * Declares a binder interface with one call, notify, and a client-side Proxy2 that sends notify as
 * a one-way transaction to a remote IBinder. The parcel's write order is interface token, package
 * name, id, tag, a presence flag, then the notification, and the receiving side must read it back
 * in that order.
 */
package unnamed;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {

    /**
     * replace turns every dollar sign into a dot, and the result is the interface token written
     * first in each parcel.
     */
    public static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    abstract class Stub extends Binder implements NotificationSideChannel {
        public static final int DEFAULT_CODE = 0;

        public static final class Proxy2 implements NotificationSideChannel {
            public final IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final void notify(String packageName, int id, String tag, Notification notification) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeString(packageName);
                    parcel.writeInt(id);
                    parcel.writeString(tag);
                    // The leading 1 or 0 tells the reader whether notification data follows; a
                    // null notification writes only the 0.
                    if (notification != null) {
                        parcel.writeInt(1);
                        notification.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // One-way call, so no reply parcel.
                    remote.transact(1, parcel, null, 1);
                } finally {
                    // Runs even when transact throws RemoteException, so the obtained parcel is
                    // returned to the pool either way.
                    parcel.recycle();
                }
            }
        }
    }

    void notify(String packageName, int id, String tag, Notification notification) throws RemoteException;
}
