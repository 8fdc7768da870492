// Stands in for vendors' system id services: the Meizu, Nubia and vivo id content providers
// and (Service) a bound id service such as Samsung's. Tests register it; it answers ids.
package app.device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

public class DeviceIdStandIn extends ContentProvider {
    /** Ids by request: Meizu's selection arg, vivo's last path segment or Nubia's call method. */
    public static final Map<String, String> ids = new HashMap<>();
    /** The code Nubia's call answers with. */
    public static int code;

    public boolean onCreate() { return true; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        cursor.addRow(new Object[]{ids.get(selectionArgs != null ? selectionArgs[0] : uri.getLastPathSegment())});
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("id", ids.get(method));
        return bundle;
    }

    public String getType(Uri uri) { return null; }
    public Uri insert(Uri uri, ContentValues values) { return null; }
    public int delete(Uri uri, String selection, String[] args) { return 0; }
    public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

    /** A bound service answering call code with id after checking the interface token. */
    public static class Service extends Binder {
        private final String token;
        private final int code;
        private final String id;

        public Service(String token, int code, String id) {
            this.token = token;
            this.code = code;
            this.id = id;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Other codes return false without calling Binder.onTransact, so interface and dump
            // transactions get no answer, unlike a plain Binder.
            if (code != this.code) {
                return false;
            }
            data.enforceInterface(token);
            reply.writeNoException();
            reply.writeString(id);
            return true;
        }
    }
}
