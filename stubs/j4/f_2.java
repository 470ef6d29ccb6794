// Stand-in: Room's multi-instance invalidation service (a binder): p(..) registers a callback by name, returns the client id.
package j4;

import android.os.RemoteException;

public interface f_2 {
    int p(Object callback, String name) throws RemoteException;
}
