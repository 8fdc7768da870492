// Stand-in for AndroidX WorkManager's Data (the app's obfuscated build): a worker's input values.
package androidx.work;

import java.util.Map;

public final class Data {
    private final Map values;

    public Data(Map values) {
        this.values = values;
    }

    /** The string value for key, or null. */
    public String b(String key) {
        return (String) values.get(key);
    }
}
