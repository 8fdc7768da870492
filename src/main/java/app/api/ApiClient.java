/*
 * Tracks a connected flag. disconnect clears it, records the reason and logs it at info level
 * under the ApiClient tag.
 */
package app.api;

import android.util.Log;

/** A connection to a remote API; kept connected until disconnect. */
public class ApiClient {
    public boolean connected;
    /** Why the last disconnect happened. */
    public String disconnectReason;

    public boolean isConnected() {
        return connected;
    }

    public void disconnect(String reason) {
        connected = false;
        disconnectReason = reason;
        Log.i("ApiClient", reason);
    }
}
