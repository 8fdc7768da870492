// Stand-in for the ads SDK's obfuscated initialization listener ca (C1 gets the adapter statuses).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

public interface ca {
    void C1(List statuses) throws RemoteException;
}
