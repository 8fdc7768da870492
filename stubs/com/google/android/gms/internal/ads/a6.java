// Stand-in for the ads SDK's content-hash thread a6: i = started, k = its lock; run is a plain stand-in.
package com.google.android.gms.internal.ads;

public class a6 extends Thread {
    public boolean i;
    public final Object k = new Object();

    @Override
    public void run() {
    }
}
