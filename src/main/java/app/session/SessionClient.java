/*
 * The handler built on the given looper appends to reports, so reports only grows on that looper's
 * thread.
 */
package app.session;

import android.os.Looper;

import java.util.ArrayList;

/**
 * Keeps the session reports its handler receives.
 */
public final class SessionClient {
    public final ArrayList reports = new ArrayList();
    public final SessionHandler handler;

    public SessionClient(Looper looper) {
        handler = new SessionHandler(looper, this);
    }
}
