/*
 * Builds an intent with the bind action, the service's explicit component and the caller's package
 * name as an extra. It hands this to IdServiceBinder.fetch with the interface descriptor and code
 * 3.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

/**
 * The MSA id service of com.mdid.msa on ZTE devices (MsaIdInterface.getOAID).
 */
public final class ZteIdProvider {
    public static void fetch(Context context) {
        Intent intent = new Intent("com.bun.msa.action.bindto.service")
                .setClassName("com.mdid.msa", "com.mdid.msa.service.MsaIdService")
                .putExtra("com.bun.msa.param.pkgname", context.getPackageName());
        IdServiceBinder.fetch(context, intent, "com.bun.lib.MsaIdInterface", 3);
    }
}
