/*
 * Tries the listed packages in array order and binds the first installed one, asking
 * IdServiceBinder for transaction 1. Later packages are not tried, even when that bind fails.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

/**
 * Huawei's OpenDeviceIdentifierService, offered by HMS Core / the Huawei ID app.
 */
public final class HuaweiIdProvider {
    static final String[] PACKAGES = {"com.huawei.hwid", "com.huawei.hms", "com.huawei.hwid.tv"};

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that becomes false here.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static void fetch(Context context) {
        for (String packageName : PACKAGES) {
            if (isInstalled(context, packageName)) {
                Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage(packageName);
                IdServiceBinder.fetch(context, intent, "com.uodis.opendevice.aidl.OpenDeviceIdentifierService", 1);
                return;
            }
        }
    }
}
