/*
 * Exercises TaskRunner kinds 13, 14, 15 and a default kind (99) under Robolectric. Each test
 * builds the target, sets its fields directly, runs the runner synchronously, and checks either
 * the identifiers left in IdStore or the ReportEvents captured by the listener. setUp clears the
 * shared IdStore fields and the DeviceIdStandIn id map, then registers the listener. tearDown
 * removes it, so `reports` only ever holds events raised during the current test.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.os.SystemClock;

import app.common.ReportEvent;
import app.device.DeviceIdStandIn;
import app.session.SessionClient;
import app.session.SessionEvent;
import app.session.SessionTracker;
import app.util.*;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdKindsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ArrayList<ReportEvent> reports = new ArrayList<>();
    /**
     * ReportRegistry.listeners is static, so this same instance must be removed in tearDown;
     * otherwise every later test would keep appending to earlier test objects' lists.
     */
    private final ReportRegistry.Listener listener = reports::add;

    @Before
    public void setUp() {
        IdStore ids = IdStore.getInstance();
        // IdStore is a singleton shared by all tests, so identifiers from an earlier run would
        // leak in and mask a failed read.
        ids.oaid = ids.vaid = ids.aaid = null;
        DeviceIdStandIn.ids.clear();
        ReportRegistry.listeners.add(listener);
    }

    @After
    public void tearDown() {
        ReportRegistry.listeners.remove(listener);
    }

    /**
     * Sets the reported manufacturer, runs kind 13 against the application and returns the OAID it
     * left in IdStore; callers read vaid and aaid separately.
     */
    private String runKind13(String manufacturer) {
        ShadowBuild.setManufacturer(manufacturer);
        new TaskRunner(app, 13).run();
        return IdStore.getInstance().oaid;
    }

    /**
     * Registers a provider under the given authority in the shadow package manager, with
     * DeviceIdStandIn as its class in this app's package, so kind 13 can resolve that vendor
     * authority.
     */
    private void addProvider(String authority) {
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        info.packageName = app.getPackageName();
        info.name = DeviceIdStandIn.class.getName();
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
    }

    @Test
    public void kind13ReadsVendorContentProviders() {
        addProvider("com.meizu.flyme.openidsdk");
        DeviceIdStandIn.ids.put("oaid", "meizu-id");
        // The manufacturer is given with surrounding spaces and mixed case, so the vendor match
        // must tolerate both.
        assertEquals("meizu-id", runKind13(" Meizu "));

        // Cleared so that the nubia failure case below really yields null instead of the Meizu
        // value.
        IdStore.getInstance().setOaid(null);
        addProvider("cn.nubia.identity");
        DeviceIdStandIn.ids.put("getOAID", "nubia-id");
        // A nonzero code makes the provider answer with failure, and kind 13 then leaves the OAID
        // null; code 0 lets the same lookup succeed.
        DeviceIdStandIn.code = 1;
        assertNull(runKind13("nubia"));
        DeviceIdStandIn.code = 0;
        assertEquals("nubia-id", runKind13("nubia"));

        addProvider("com.vivo.vms.IdProvider");
        // The vivo path is taken with this system property set to "1"; its VAID and AAID keys
        // carry this package name as a suffix.
        ShadowSystemProperties.override("persist.sys.identifierid.supported", "1");
        DeviceIdStandIn.ids.put("OAID", "vivo-oaid");
        DeviceIdStandIn.ids.put("VAID_" + app.getPackageName(), "vivo-vaid");
        DeviceIdStandIn.ids.put("AAID_" + app.getPackageName(), "vivo-aaid");
        assertEquals("vivo-oaid", runKind13("vivo"));
        assertEquals("vivo-vaid", IdStore.getInstance().vaid);
        assertEquals("vivo-aaid", IdStore.getInstance().aaid);
    }

    @Test
    public void kind13AsksBoundServiceAndSkipsUnknownVendors() {
        // An unrecognised manufacturer, with no matching provider or service, gives no OAID.
        assertNull(runKind13("Acme"));

        PackageInfo info = new PackageInfo();
        info.packageName = "com.samsung.android.deviceidservice";
        shadowOf(app.getPackageManager()).installPackage(info);
        ShadowApplication shadowApp = shadowOf(app);
        // Makes bindService call onServiceConnected synchronously, so the id is available before
        // run() returns.
        shadowApp.setBindServiceCallsOnServiceConnectedDirectly(true);
        shadowApp.setComponentNameAndServiceForBindService(new ComponentName(info.packageName, "DeviceIdService"),
                new DeviceIdStandIn.Service("com.samsung.android.deviceidservice.IDeviceIdService", 1, "samsung-id"));
        assertEquals("samsung-id", runKind13("samsung"));
    }

    @Test
    public void kind14ReportsNewChangesAfterThreeMinutes() {
        ChangeMonitor monitor = new ChangeMonitor();
        // Three changes against two reported, with the last report 200 s ago (more than the 180 s
        // of three minutes), is the one setup here that must report.
        monitor.changeCount = 3;
        monitor.reportedCount = 2;
        monitor.lastReportTime = System.currentTimeMillis() - 200_000;
        new TaskRunner(monitor, 14).run();
        assertEquals(1, reports.size());
        // Type 25 is the event kind 14 raises, and reportedCount catches up to changeCount.
        assertEquals(25, reports.get(0).type);
        assertEquals(3, monitor.reportedCount);

        // None of the next three runs may report: the first is too soon, the second has nothing
        // new, and the third (one change, none reported) still stays silent with reportedCount
        // left at 0.
        monitor.changeCount = 4; // within 3 minutes of the last report
        new TaskRunner(monitor, 14).run();
        monitor.lastReportTime -= 200_000;
        monitor.changeCount = 3; // already reported
        new TaskRunner(monitor, 14).run();
        monitor.changeCount = 1;
        monitor.reportedCount = 0;
        new TaskRunner(monitor, 14).run();
        assertEquals(1, reports.size());
        assertEquals(0, monitor.reportedCount);
    }

    @Test
    public void kind15ReportsMissingOrChangedIdentifiers() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences("ids", 0);
        // With nothing stored yet, the first run reports once and saves the current identifiers to
        // prefs.
        IdentifierMonitor monitor = new IdentifierMonitor(prefs, 60_000);
        new TaskRunner(monitor, 15).run();
        assertEquals(1, reports.size());
        Map current = monitor.currentIdentifiers;
        assertEquals(current, IdentifierMonitor.load(prefs));

        Map snapshot = new HashMap(current);
        int[] expected = {1, 1, 2}; // unchanged; 4 of 5 agree (0.8); 3 of 5 agree
        for (int i = 0; i < 3; i++) {
            // The snapshot holds five identifiers; the model and brand entries are swapped for
            // "other" to lower how many agree, and report counts accumulate across iterations.
            snapshot.put("model", i == 0 ? current.get("model") : "other");
            snapshot.put("brand", i < 2 ? current.get("brand") : "other");
            prefs.edit().putString("identifiers", new JSONObject(snapshot).toString()).commit();
            // Zeroing lastCheckTime forces each run to compare again instead of skipping.
            monitor.lastCheckTime = 0;
            new TaskRunner(monitor, 15).run();
            assertEquals(expected[i], reports.size());
        }

        prefs.edit().clear().commit();
        // With a fresh lastCheckTime the run does no check: nothing is reported and the cleared
        // prefs stay empty.
        monitor.lastCheckTime = System.currentTimeMillis();
        new TaskRunner(monitor, 15).run();
        assertEquals(2, reports.size());
        assertNull(IdentifierMonitor.load(prefs));
    }

    @Test
    public void defaultKindSendsSessionsOfAtLeastOneSecond() {
        SessionClient client = new SessionClient(Looper.getMainLooper());
        SessionTracker tracker = new SessionTracker(client);
        tracker.active = true;
        tracker.pendingReport = true;
        tracker.startUptime = SystemClock.uptimeMillis() - 2_500;
        new TaskRunner(tracker, 99).run();
        // The client posts its report to the main looper, so idling it delivers the event before
        // it is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tracker.pendingReport);
        assertEquals(1, client.reports.size());
        SessionEvent event = (SessionEvent) client.reports.get(0);
        // 2,500 ms of uptime is reported as a completed session of duration 2, i.e. whole seconds.
        assertTrue(event.completed && event.duration == 2);

        tracker.pendingReport = true;
        tracker.startUptime = SystemClock.uptimeMillis() - 900;
        new TaskRunner(tracker, 99).run();
        // At 900 ms the pending flag is still cleared, but no event is sent; the count stays 1
        // below.
        assertFalse(tracker.pendingReport);

        // An inactive tracker keeps pendingReport set and sends nothing, even for 5 s.
        tracker.active = false;
        tracker.pendingReport = true;
        tracker.startUptime = SystemClock.uptimeMillis() - 5_000;
        new TaskRunner(tracker, 99).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tracker.pendingReport);
        assertEquals(1, client.reports.size());
    }
}
