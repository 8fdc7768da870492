/*
 * Creates the system id class by reflection and stores its getOAID result. A missing class or
 * method throws to the caller.
 */
package app.xiaomi;

import android.content.Context;

import app.util.IdStore;

/**
 * Xiaomi's system IdProviderImpl, reached by reflection.
 */
public final class XiaomiIdProvider {
    public static void fetch(Context context) throws Exception {
        Class<?> impl = Class.forName("com.android.id.impl.IdProviderImpl");
        String id = (String) impl.getMethod("getOAID", Context.class).invoke(impl.newInstance(), context);
        // Only null is skipped, so an empty string is stored.
        if (id != null) {
            IdStore.getInstance().setOaid(id);
        }
    }
}
