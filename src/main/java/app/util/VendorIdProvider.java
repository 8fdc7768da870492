/*
 * Allows the open-id lookup only for matching manufacturers whose service package is installed,
 * then reuses OnePlusIdProvider.fetch.
 */
package app.util;

import android.content.Context;
import android.os.Build;

/**
 * OPPO and realme devices, which answer through the same HeyTap OpenID service as OnePlus.
 */
public final class VendorIdProvider {
    public static boolean isSupported(Context context) {
        // Trimming and upper-casing make the comparison ignore surrounding spaces and letter case.
        String manufacturer = Build.MANUFACTURER.trim().toUpperCase();
        if (!"OPPO".equals(manufacturer) && !"REALME".equals(manufacturer)) {
            return false;
        }
        return HuaweiIdProvider.isInstalled(context, "com.heytap.openid");
    }

    public static void fetch(Context context) throws Exception {
        OnePlusIdProvider.fetch(context);
    }
}
