/*
 * Builds an explicit intent for the device id service's component, with no action set, and hands
 * it to IdServiceBinder.fetch with the service's interface descriptor and code 1.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

/**
 * Samsung's device id service (IDeviceIdService.getOAID).
 */
public final class SamsungIdProvider {
    public static void fetch(Context context) {
        Intent intent = new Intent().setClassName("com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService");
        IdServiceBinder.fetch(context, intent, "com.samsung.android.deviceidservice.IDeviceIdService", 1);
    }
}
