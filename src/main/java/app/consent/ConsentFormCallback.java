/*
 * Success passes the form as a plain Object; failure passes a FormError.
 */
package app.consent;

/** Gets the outcome of a consent form load. */
public interface ConsentFormCallback {
    void onConsentFormLoadSuccess(Object form);

    void onConsentFormLoadFailure(FormError error);
}
