/*
 * Wraps one int result code, which callers compare; it holds no other state.
 */
package app.common;

/** A connection result code; 4 means sign-in is required. */
public final class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
