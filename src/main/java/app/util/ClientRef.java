/*
 * A final reference to one ClientConnection, through which its pending queue is reached.
 */
package app.util;

import app.tasks.ClientConnection;

/** Refers to the ClientConnection of a client. */
public class ClientRef {
    public final ClientConnection connection;

    public ClientRef(ClientConnection connection) {
        this.connection = connection;
    }
}
