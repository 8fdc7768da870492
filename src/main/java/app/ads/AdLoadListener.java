/*
 * A single callback that carries the numeric error code and may throw RemoteException.
 */
package app.ads;

import android.os.RemoteException;

/** Told when an ad failed to load. */
public interface AdLoadListener {
    void onFailedToLoad(int errorCode) throws RemoteException;
}
