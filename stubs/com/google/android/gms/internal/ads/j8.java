// Stand-in for the ads SDK's flag holder j8: b is the content-hash flag, on by default.
package com.google.android.gms.internal.ads;

public final class j8 {
    public static final j8 b = new j8();
    public Boolean value = Boolean.TRUE;

    public Object p() {
        return value;
    }
}
