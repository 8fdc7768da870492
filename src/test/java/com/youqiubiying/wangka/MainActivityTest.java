/*
 * Launches MainActivity through create, start and resume, then pauses it. It then waits for the
 * work queued on CommonUtils.execute and checks that the last two recorded events are pageStart
 * and pageEnd, with the last one naming MainActivity.
 */
package com.youqiubiying.wangka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.util.CommonUtils;
import app.util.ReportObject;
import app.util.TrackerCore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchAndPauseRecordPageStartAndEnd() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        CountDownLatch done = new CountDownLatch(1);
        CommonUtils.execute(done::countDown);
        done.await(5, TimeUnit.SECONDS);

        assertNotNull(TrackerCore.instance);
        List types = new ArrayList();
        ReportObject last = null;
        for (Object event : TrackerCore.instance.events) {
            last = (ReportObject) event;
            types.add(last.get("type"));
        }
        // Only the last two types are compared, so events recorded earlier during setup don't
        // affect the test.
        assertEquals(List.of("pageStart", "pageEnd"), types.subList(types.size() - 2, types.size()));
        assertEquals(MainActivity.class.getName(), last.get("page"));
    }
}
