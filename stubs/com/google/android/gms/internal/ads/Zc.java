// Stand-in for the ads SDK's obfuscated remote listener Zc (x gets a failure code).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface Zc {
    void x(int code) throws RemoteException;
}
