/*
 * Builds an explicit intent for the device id service's component, with no action set, and hands
 * it to IdServiceBinder.fetch with the service's interface descriptor and code 1.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

/**
 * Lenovo/ZUI's device id service (IDeviceidInterface.getOAID).
 */
public final class LenovoIdProvider {
    public static void fetch(Context context) {
        Intent intent = new Intent().setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
        IdServiceBinder.fetch(context, intent, "com.zui.deviceidservice.IDeviceidInterface", 1);
    }
}
