package app.consentinfo;

/** Told when the consent info update succeeded. */
public interface ConsentInfoCallback {
    void onConsentInfoUpdateSuccess();
}
