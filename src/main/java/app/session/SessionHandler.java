/*
 * Runs on the looper it was built with. Messages other than 21 are ignored, and msg.obj is added
 * as is, without a type check.
 */
package app.session;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * On message 21 keeps the completed SessionEvent in its client's reports.
 */
public final class SessionHandler extends Handler {
    private final SessionClient client;

    public SessionHandler(Looper looper, SessionClient client) {
        super(looper);
        this.client = client;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 21) {
            client.reports.add(msg.obj);
        }
    }
}
