/*
 * Binds the vendor service by explicit component and asks IdServiceBinder for transaction 3 with
 * no arguments. A non-empty answer becomes the stored OAID.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

/**
 * ASUS's supplementary device id service (IDidAidlInterface.getOAID).
 */
public final class AsusIdProvider {
    public static void fetch(Context context) {
        Intent intent = new Intent("com.asus.msa.action.ACCESS_DID").setClassName("com.asus.msa.SupplementaryDID",
                "com.asus.msa.SupplementaryDID.SupplementaryDIDService");
        IdServiceBinder.fetch(context, intent, "com.asus.msa.SupplementaryDID.IDidAidlInterface", 3);
    }
}
