// Stand-in for the ads SDK's obfuscated internal qC: string joining helpers.
package com.google.android.gms.internal.ads;

public class qC {
    /** The string followed by the number. */
    public static String c(int i, String s) {
        return s + i;
    }

    public static String n(String a, String b) {
        return a + b;
    }

    public static String o(String a, String b, String c) {
        return a + b + c;
    }
}
