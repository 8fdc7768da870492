/*
 * isSupported reads a system property through reflection and reports false on any failure. query
 * reads one identifier per call from a content provider and returns null when the resolver gives
 * no cursor or no row.
 */
package app.idsupport;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * vivo's identifier provider (com.vivo.vms.IdProvider).
 */
public final class IdSupportHelper {
    /** True when the device sets persist.sys.identifierid.supported to 1. */
    public static boolean isSupported() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            // SystemProperties is hidden from the public SDK, so it is reached by reflection, with
            // "0" returned when the property is unset.
            Object value = properties.getMethod("get", String.class, String.class)
                    .invoke(null, "persist.sys.identifierid.supported", "0");
            return "1".equals(value);
        } catch (Exception e) {
            return false;
        }
    }

    /** Reads "oaid", "vaid" or "aaid"; the latter two are per app. Null when the provider gives none. */
    public static String query(Context context, String kind) {
        // Example: kind "vaid" in package com.example.app gives the path VAID_com.example.app.
        // kind must not be null.
        String path = "oaid".equals(kind) ? "OAID" : kind.toUpperCase() + "_" + context.getPackageName();
        Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/" + path), null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToNext() ? cursor.getString(cursor.getColumnIndex("value")) : null;
        } finally {
            // Closing in finally releases the cursor even when reading the column throws.
            cursor.close();
        }
    }
}
