/*
 * Calls wait in pending until handlePending finds the client connected and drains them.
 */
package app.tasks;

import java.util.ArrayDeque;

import app.api.ApiClient;

/** A client and the calls waiting for it to connect. */
public class ClientConnection {
    public final ApiClient client;
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    public ClientConnection(ApiClient client) {
        this.client = client;
    }

    /** Runs the waiting calls in order once the client is connected; keeps them otherwise. */
    public void handlePending() {
        if (!client.isConnected()) {
            return;
        }
        Runnable call;
        // poll removes each call before running it. A call that throws leaves the later ones
        // queued, and calls added during the loop also run.
        while ((call = pending.poll()) != null) {
            call.run();
        }
    }
}
