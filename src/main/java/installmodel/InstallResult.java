/*
 * Immutable holder of a single retry flag, read through isRetry.
 */
package installmodel;

public class InstallResult {
    private final boolean retry;

    public InstallResult(boolean retry) {
        this.retry = retry;
    }

    public boolean isRetry() {
        return retry;
    }
}
