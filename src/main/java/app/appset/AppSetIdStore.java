/*
 * Gives access to one private preferences file. getPrefs is static, so it works without an
 * instance and always opens the same file name.
 */
package app.appset;

import android.content.Context;
import android.content.SharedPreferences;

/** Stores the app set id and its last use in the app_set_id_storage preferences. */
public final class AppSetIdStore {
    public final Context context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }
}
