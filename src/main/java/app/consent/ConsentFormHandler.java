/*
 * Competes with the loader's timeout task for a single callback held in the loader's shared
 * AtomicReference.
 */
package app.consent;

/** Completes a loader's pending load with the loaded form. */
public class ConsentFormHandler {
    public final ConsentFormLoader loader;
    public final Object form;

    public ConsentFormHandler(ConsentFormLoader loader, Object form) {
        this.loader = loader;
        this.form = form;
    }

    /** Reports the form unless the load was already completed (e.g. by its timeout). */
    public void process() {
        // getAndSet(null) reads and clears the reference in one atomic step. Any later taker,
        // including a second process call, sees null and does nothing.
        ConsentFormCallback callback = (ConsentFormCallback) loader.callbackRef.getAndSet(null);
        if (callback != null) {
            callback.onConsentFormLoadSuccess(form);
        }
    }
}
