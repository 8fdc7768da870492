/*
 * Keeps a list of WorkSpecRecord and listens to the default network. When the network is lost, it
 * collects the ids of specs that need a network and hands them to the callback. areAllMet answers
 * for a single id on demand.
 */
package app.constraints;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import app.workdb.WorkSpecRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Tracks work specs' network constraint; losing the network tells the callback which need one. */
public class ConstraintsTracker {
    public interface Callback {
        void onConstraintsNotMet(List ids);
    }

    private final ConnectivityManager connectivity;
    /**
     * Marked volatile so the network callback and areAllMet see the list last set by replace
     * without locking. No shown code changes the list after it is assigned.
     */
    private volatile List specs = new ArrayList();

    public ConstraintsTracker(Context context, Executor taskExecutor, Callback callback) {
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivity.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onLost(Network network) {
                // onLost arrives on a ConnectivityManager thread, so the scan and the callback are
                // moved onto taskExecutor.
                taskExecutor.execute(() -> {
                    List ids = new ArrayList();
                    for (Object spec : specs) {
                        if (((WorkSpecRecord) spec).requiresNetwork) {
                            ids.add(((WorkSpecRecord) spec).id);
                        }
                    }
                    if (!ids.isEmpty()) {
                        callback.onConstraintsNotMet(ids);
                    }
                });
            }
        });
    }

    public void replace(List specs) {
        // Copying means later changes to the caller's list do not affect what is tracked.
        this.specs = new ArrayList(specs);
    }

    /** True unless a tracked spec with this id needs a network and none is connected. */
    public boolean areAllMet(String id) {
        for (Object o : specs) {
            WorkSpecRecord spec = (WorkSpecRecord) o;
            // An id that is not tracked, or is tracked without a network need, gives true.
            // Duplicate entries are each checked.
            if (spec.id.equals(id) && spec.requiresNetwork) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info == null || !info.isConnected()) {
                    return false;
                }
            }
        }
        return true;
    }
}
