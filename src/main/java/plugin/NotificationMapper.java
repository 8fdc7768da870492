/*
 * Copies a notification's fields into a new HashMap, so changing the result doesn't touch the
 * notification.
 */
package plugin;

import installmodel.InstallNotification;

import java.util.HashMap;

public final class NotificationMapper {
    /** A new map of the notification's fields. */
    public static HashMap toMap(InstallNotification notification) {
        return new HashMap(notification.fields);
    }
}
