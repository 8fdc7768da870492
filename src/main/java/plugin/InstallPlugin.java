/*
 * A ParcelJsonUtils subclass whose Delegate holds the MethodChannel. Delegate's constructor is
 * package-private, so only this package can create one.
 */
package plugin;

import app.util.ParcelJsonUtils;
import io.flutter.plugin.common.MethodChannel;

/** The install plug-in, talking to the host over its method channel. */
public class InstallPlugin extends ParcelJsonUtils {
    public final Delegate delegate;

    public InstallPlugin(MethodChannel channel) {
        delegate = new Delegate(channel);
    }

    public static final class Delegate {
        public final MethodChannel channel;

        Delegate(MethodChannel channel) {
            this.channel = channel;
        }
    }
}
