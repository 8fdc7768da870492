/*
 * The no-argument constructor starts with an empty HashMap. The other keeps the given map itself,
 * so later changes to that map show through.
 */
package installmodel;

import java.util.HashMap;
import java.util.Map;

/** An install notification's fields. */
public class InstallNotification {
    public final Map fields;

    public InstallNotification() {
        this(new HashMap());
    }

    public InstallNotification(Map fields) {
        this.fields = fields;
    }
}
