/*
 * Robolectric tests for the tracking layer. Each test resets the static state of TrackerCore,
 * TrackState and SessionManager, calls the ParcelJsonUtils entry points with activities, and then
 * reads the ReportObject entries in TrackerCore.instance.events along with the page state and the
 * session handler. Work handed to CommonUtils.execute is awaited with drain() before any check.
 * Page time is advanced on the main looper, so durations come out as exact millisecond counts.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.util.Log;

import com.youqiubiying.wangka.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private final TrackOptions opts = TrackOptions.defaultOptions;

    @Before
    public void reset() {
        // Tracker, keys, page state and session flags are all static, so they are cleared and the
        // tracker is rebuilt from the test application, leaving no events or keys from an earlier
        // test.
        TrackerCore.instance = null;
        TrackState.globalKeyValues.clear();
        TrackState.autoPageTracking = true;
        TrackState.pageState = 0;
        SessionManager.started = false;
        SessionManager.ignorePageChange = false;
        TrackerCore.ensureInit(RuntimeEnvironment.getApplication());
    }

    /**
     * Queues a countdown behind the work the entry points already handed to CommonUtils.execute
     * and waits for it, so the checks run after that work; the test fails if the countdown hasn't
     * run within five seconds.
     */
    private static void drain() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        CommonUtils.execute(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    private static List events() {
        return TrackerCore.instance.events;
    }

    private static ReportObject event(int i) {
        return (ReportObject) events().get(i);
    }

    @Test
    public void reportCallsRecordOneEventEach() {
        // With tracker and context dropped, the first report call must rebuild them from the
        // activity it gets; the check below expects the application context, not the activity.
        TrackerCore.instance = null;
        TrackState.context = null;
        // Set before any report, so each of the ten events carries this map under global.
        TrackState.globalKeyValues.put("g", "v");
        // get() runs no lifecycle callbacks, so no page events are added to the ten report events.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        OrderInfo order = new OrderInfo("o1", 9.5, "CNY");
        ParcelJsonUtils.reportEventWithParams(activity, "ev", Collections.singletonMap("a", 1));
        assertSame(activity.getApplicationContext(), TrackState.context);
        ParcelJsonUtils.reportScreen("s", "p");
        ParcelJsonUtils.reportPageView("pv", "pn");
        ParcelJsonUtils.reportClick("c", "cn");
        ParcelJsonUtils.reportValue(3, 7L, "k", "n");
        ParcelJsonUtils.reportError("m", "e");
        ParcelJsonUtils.reportWarning("w", "d");
        ParcelJsonUtils.reportPurchase("prod", order);
        ParcelJsonUtils.reportLog("info", "txt");
        ParcelJsonUtils.reportSubscription("pkg", order);

        // Each row is the type, then key and value pairs in stored order; reportValue(3, 7L, "k",
        // "n") is stored as key k, name n, time 7, num 3, not in argument order.
        Object[][] expected = {
                {"event", "eventName", "ev", "params", Collections.singletonMap("a", 1)},
                {"screen", "id", "s", "pageId", "p"},
                {"pageView", "pageViewId", "pv", "pageName", "pn"},
                {"click", "id", "c", "name", "cn"},
                {"value", "key", "k", "name", "n", "time", 7L, "num", 3},
                {"error", "msg", "m", "message", "e"},
                {"warning", "warning", "w", "desc", "d"},
                {"purchase", "productName", "prod", "orderId", "o1", "amount", 9.5, "currency", "CNY"},
                {"log", "level", "info", "content", "txt"},
                {"subscription", "pkg", "pkg", "orderId", "o1", "amount", 9.5, "currency", "CNY"},
        };
        assertEquals(expected.length, events().size());
        for (int i = 0; i < expected.length; i++) {
            // Row 0 expands to keys type, eventName, params, profile, global and values event, ev,
            // {a=1}, default, {g=v}. Comparing lists makes field order part of the check, and with
            // no drain the reports must be recorded before each call returns.
            List keys = new ArrayList(Collections.singletonList("type"));
            List values = new ArrayList(Collections.singletonList(expected[i][0]));
            for (int j = 1; j < expected[i].length; j += 2) {
                keys.add(expected[i][j]);
                values.add(expected[i][j + 1]);
            }
            keys.addAll(Arrays.asList("profile", "global"));
            values.addAll(Arrays.asList("default", Collections.singletonMap("g", "v")));
            assertEquals(keys, new ArrayList(event(i).fields.keySet()));
            assertEquals(values, new ArrayList(event(i).fields.values()));
        }
    }

    @Test
    public void removeGlobalKeyNeedsAStartedPage() throws Exception {
        TrackState.globalKeyValues.put("g", "v");
        // With no page started, the removal is refused: the key stays and a warning is logged, and
        // get(0) requires it to be the first log under Logger.TAG.
        ParcelJsonUtils.removeGlobalKey("g");
        assertTrue(TrackState.globalKeyValues.containsKey("g"));
        ShadowLog.LogItem warning = ShadowLog.getLogsForTag(Logger.TAG).get(0);
        assertEquals(Log.WARN, warning.type);
        assertEquals("Function startA was not executed correctly!", warning.msg);

        ParcelJsonUtils.startPageTimer(Robolectric.buildActivity(Activity.class).get(), opts);
        drain();
        ParcelJsonUtils.removeGlobalKey("g");
        assertFalse(TrackState.globalKeyValues.containsKey("g"));
    }

    @Test
    public void pageStartTimerAndExit() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        String page = activity.getClass().getName();
        // With automatic page tracking off, a start changes nothing: page state stays 0, no
        // message 0 is queued and no event is recorded.
        TrackState.autoPageTracking = false;
        ParcelJsonUtils.startPageTimer(activity, opts);
        drain();
        assertEquals(0, TrackState.pageState);
        assertFalse(SessionManager.handler.hasMessages(0));
        assertTrue(events().isEmpty());

        TrackState.autoPageTracking = true;
        // Now the start sets page state 1, starts the session, records pageStart with the
        // activity's class name and queues message 0.
        ParcelJsonUtils.startPageTimer(activity, opts);
        drain();
        assertEquals(1, TrackState.pageState);
        assertTrue(SessionManager.started);
        assertEquals(Arrays.asList("pageStart", page), Arrays.asList(event(0).get("type"), event(0).get("page")));

        assertTrue(SessionManager.handler.hasMessages(0));
        // Advancing 29,999 ms, one short of 30 s, leaves message 0 pending; the exit then records
        // pageEnd with exactly that duration, clears page state and removes the message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(29_999));
        ParcelJsonUtils.handlePageExit(activity, opts);
        drain();
        assertEquals(0, TrackState.pageState);
        assertFalse(SessionManager.handler.hasMessages(0));
        assertEquals(Arrays.asList("pageEnd", page, 29_999L),
                Arrays.asList(event(1).get("type"), event(1).get("page"), event(1).get("duration")));

        // The second start records pageStart at index 2; a full 30 s fires message 0, which
        // records pageShown at index 3 with duration 30000.
        ParcelJsonUtils.startPageTimer(activity, opts);
        drain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(Arrays.asList("pageShown", page, 30000L),
                Arrays.asList(event(3).get("type"), event(3).get("page"), event(3).get("duration")));
    }

    @Test
    public void rotationKeepsThePage() throws Exception {
        // Reporting an orientation change makes the exit below count as a rotation, not as leaving
        // the page.
        Activity rotating = new Activity() {
            @Override
            public int getChangingConfigurations() {
                return ActivityInfo.CONFIG_ORIENTATION;
            }
        };
        ParcelJsonUtils.startPageTimer(rotating, opts);
        ParcelJsonUtils.handlePageExit(rotating, opts);
        drain();
        // After the rotation exit, page state is 0 and no message is queued, and the only event is
        // the pageStart, so no pageEnd was recorded.
        assertEquals(0, TrackState.pageState);
        assertFalse(SessionManager.handler.hasMessages(0));
        assertEquals(1, events().size());

        // The next start counts as the same page: it sets page state and queues message 0 again,
        // adds no pageStart and leaves ignorePageChange false.
        ParcelJsonUtils.startPageTimer(Robolectric.buildActivity(Activity.class).get(), opts);
        drain();
        assertEquals(1, TrackState.pageState);
        assertTrue(SessionManager.handler.hasMessages(0));
        assertFalse(SessionManager.ignorePageChange);
        assertEquals(1, events().size());
    }

    @Test
    public void reportInfoFields() {
        // Set before the tracker is rebuilt, so the ReportInfo made during ensureInit carries it
        // as framework.
        ReportInfo.frameworkName = "Flutter";
        TrackerCore.instance = null;
        TrackerCore.ensureInit(RuntimeEnvironment.getApplication());
        ReportObject info = ReportInfo.instance;
        assertEquals(Arrays.asList("version", "minorVersion", "build", "jobNum", "partner", "platform",
                "type", "framework", "from"), new ArrayList(info.fields.keySet()));
        assertEquals(Arrays.asList(5, 0, 27, 275, "SaaS", "Android", "TalkingData", "Flutter", 4),
                new ArrayList(info.fields.values()));
        // A ReportInfo built through the int constructor has no fields, unlike the instance made
        // during ensureInit.
        assertTrue(new ReportInfo(1).fields.isEmpty());
    }
}
