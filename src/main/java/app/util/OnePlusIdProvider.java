/*
 * Asks the open-id service for an id and identifies the caller by its package name and the SHA-1
 * of its first signing certificate. The digest is turned into lowercase hex and passed to
 * IdServiceBinder.fetch with key and code 1.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/**
 * The HeyTap OpenID service (IOpenID.getSerID) of OnePlus, OPPO and realme devices.
 */
public final class OnePlusIdProvider {
    /** The id kind asked for: OUID is the OAID. */
    public static String key = "OUID";

    public static void fetch(Context context) throws Exception {
        String packageName = context.getPackageName();
        byte[] cert = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                .signatures[0].toByteArray();
        StringBuilder sha1 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA1").digest(cert)) {
            // Masking gives each byte exactly two hex digits: byte -1 becomes 255 and prints as
            // ff, so the 20-byte digest becomes 40 characters.
            sha1.append(String.format("%02x", b & 0xff));
        }
        Intent intent = new Intent("action.com.heytap.openid.OPEN_ID_SERVICE")
                .setClassName("com.heytap.openid", "com.heytap.openid.IdentifyService");
        // After the code come, in this order, the package name, the certificate hash and the id
        // kind.
        IdServiceBinder.fetch(context, intent, "com.heytap.openid.IOpenID", 1, packageName, sha1.toString(), key);
    }
}
