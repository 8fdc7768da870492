/*
 * toFormError copies the code and message into a FormError, the type ConsentFormCallback reports
 * failures with.
 */
package app.consent;

/** A consent failure with a code. */
public final class ConsentError extends Exception {
    public final int code;

    public ConsentError(int code, String message) {
        super(message);
        this.code = code;
    }

    public FormError toFormError() {
        return new FormError(code, getMessage());
    }
}
