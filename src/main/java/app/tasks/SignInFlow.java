/*
 * Holds the ResultHandler that receives a ConnectionStatus; nothing shown here calls it.
 */
package app.tasks;

import app.common.ConnectionStatus;

/** A sign-in attempt and the handler that gets its result. */
public class SignInFlow {
    public interface ResultHandler {
        void onResult(ConnectionStatus status);
    }

    public final ResultHandler resultHandler;

    public SignInFlow(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }
}
