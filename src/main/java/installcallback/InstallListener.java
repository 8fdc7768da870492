/*
 * Callback given an install notification together with a result that carries a retry flag.
 */
package installcallback;

import installmodel.InstallNotification;
import installmodel.InstallResult;

public interface InstallListener {
    void onInstallNotification(InstallNotification notification, InstallResult result);
}
