/*
 * Unit tests for ParcelJsonUtils' static helpers, each called directly with hand-built input and
 * checked on its raw output. They cover: raw Parcel field writers; JSON writing and reading across
 * JsonWriter, JsonReader, org.json and Bundle; current-activity lookup; closing with suppressed
 * exceptions; view visibility codes; running a suspend block into a Resumable; and the
 * InstallPlugin notification callback. Logs are read through ShadowLog and activities are built
 * with Robolectric.
 */
package app.util;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.view.View;

import com.google.android.gms.internal.ads.Rq;
import coroutine.Resumable;
import installmodel.InstallNotification;
import installmodel.InstallResult;
import io.flutter.plugin.common.MethodChannel;
import plugin.InstallPlugin;

import java.io.Closeable;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ParcelJsonUtilsTest {

    @Test
    public void parcelWriters() {
        Parcel p = Parcel.obtain();
        ParcelJsonUtils.writeStringField(p, 3, "ab");
        // A null bundle writes nothing, which is why the compact header is the next int read back.
        ParcelJsonUtils.writeBundleField(p, 5, null);
        ParcelJsonUtils.writeCompactHeader(p, 2, 4);
        ParcelJsonUtils.writeParcelableArray(p, 1, new Parcelable[]{new Point(7, 8), null}, 0);
        // Rewinds so the written ints can be read back in order.
        p.setDataPosition(0);
        // A field header is the id in the low 16 bits with 0xFFFF in the high half, followed by
        // the payload's byte length.
        assertEquals(3 | 0xFFFF0000, p.readInt());
        int len = p.readInt();
        int start = p.dataPosition();
        assertEquals("ab", p.readString());
        // The position check proves the length covers exactly the string payload.
        assertEquals(start + len, p.dataPosition());
        // A compact header packs the size (4) into the high half and the id (2) into the low half.
        assertEquals(0x00040002, p.readInt());
        assertEquals(1 | 0xFFFF0000, p.readInt());
        len = p.readInt();
        start = p.dataPosition();
        // The array writes its count 2, then for Point its byte size 8 and x, y (7, 8); the null
        // element is written as a single 0.
        assertEquals(2, p.readInt());
        assertEquals(8, p.readInt());
        assertEquals(7, p.readInt());
        assertEquals(8, p.readInt());
        assertEquals(0, p.readInt());
        assertEquals(start + len, p.dataPosition());
    }

    @Test
    public void jsonWriting() throws Exception {
        String json = "{\"a\":{\"b\":[1,\"x\",true,[2.5],{\"c\":false}]}}";
        // Nested objects, arrays, numbers, strings and booleans must come back unchanged, and null
        // input gives null.
        assertEquals(json, ParcelJsonUtils.toJsonString(new Rq(new JSONObject(json))));
        assertNull(ParcelJsonUtils.toJsonString(null));
        assertNull(ParcelJsonUtils.toJsonString(new Rq(new JSONObject("{\"a\":[null]}"))));
        // A JSON null inside an array makes it return null and log an IOException under the "Ads"
        // tag.
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).throwable instanceof IOException);

        // The entry with the non-string key 5 is dropped, and an unsupported value is written as
        // null.
        Map map = new LinkedHashMap();
        map.put("k", Arrays.asList(1, new Object()));
        map.put(5, "x");
        StringWriter out = new StringWriter();
        ParcelJsonUtils.writeJsonValue(new JsonWriter(out), map);
        assertEquals("{\"k\":[1,null]}", out.toString());
    }

    @Test
    public void jsonReading() throws Exception {
        JSONObject o = ParcelJsonUtils.readJsonObject(new JsonReader(new StringReader(
                "{\"a\":{\"b\":[3,[true],{\"c\":\"s\"}]}}")));
        JSONArray b = o.getJSONObject("a").getJSONArray("b");
        // Numbers are read back as doubles, so 3 becomes 3.0.
        assertEquals(3.0, b.get(0));
        assertEquals(true, b.getJSONArray(1).get(0));
        assertEquals("s", b.getJSONObject(2).get("c"));
        // A JSON null inside an array is rejected with IllegalStateException.
        assertThrows(IllegalStateException.class,
                () -> ParcelJsonUtils.readJsonArray(new JsonReader(new StringReader("[null]"))));
        // Non-string elements such as 1 are returned as their string form.
        assertEquals(Arrays.asList("a", "1"),
                ParcelJsonUtils.readStringList(new JsonReader(new StringReader("[\"a\",1]"))));

        JSONObject dst = new JSONObject("{\"k\":5,\"m\":{}}");
        // The non-object value 5 under "k" is replaced with a new object, while the existing
        // object under "m" is returned as is.
        JSONObject created = ParcelJsonUtils.getOrCreateObject("k", dst);
        assertSame(created, dst.get("k"));
        assertSame(dst.get("m"), ParcelJsonUtils.getOrCreateObject("m", dst));

        JSONObject nested = new JSONObject("{\"a\":{\"b\":{\"c\":1}}}");
        // Walks every key except the last and returns the object holding "c"; a missing middle key
        // gives null.
        assertSame(nested.getJSONObject("a").getJSONObject("b"),
                ParcelJsonUtils.getNestedObject(nested, new String[]{"a", "b", "c"}));
        assertNull(ParcelJsonUtils.getNestedObject(nested, new String[]{"a", "x", "c"}));

        ArrayList list = new ArrayList(Arrays.asList("z"));
        // Appends to and returns the given list, keeping its existing "z".
        assertSame(list, ParcelJsonUtils.jsonArrayToStringList(new JSONArray("[\"a\",1]"), list));
        assertEquals(Arrays.asList("z", "a", "1"), list);
    }

    @Test
    public void jsonToBundle() throws Exception {
        // Value types decide the Bundle types: 5000000000 exceeds int range (2147483647) and so
        // becomes a long.
        Bundle b = ParcelJsonUtils.jsonToBundle(new JSONObject("{\"b\":true,\"d\":1.5,\"i\":3,"
                + "\"l\":5000000000,\"s\":\"x\",\"o\":{\"k\":\"v\"},\"ao\":[null,{\"k\":1}],\"an\":[1,null],"
                + "\"as\":[null,\"a\"],\"ab\":[true,false],\"e\":[],\"z\":[null,null]}"));
        assertTrue(b.getBoolean("b"));
        assertEquals(1.5, b.getDouble("d"), 0);
        assertEquals(3, b.getInt("i"));
        assertEquals(5000000000L, b.getLong("l"));
        assertEquals("x", b.getString("s"));
        assertEquals("v", b.getBundle("o").getString("k"));
        Parcelable[] ao = b.getParcelableArray("ao");
        assertNull(ao[0]);
        assertEquals(1, ((Bundle) ao[1]).getInt("k"));
        // A number array with a null becomes a double array with NaN in its place, while a string
        // array keeps its null.
        assertArrayEquals(new double[]{1, Double.NaN}, b.getDoubleArray("an"), 0);
        assertArrayEquals(new String[]{null, "a"}, b.getStringArray("as"));
        assertArrayEquals(new boolean[]{true, false}, b.getBooleanArray("ab"));
        // Empty arrays and arrays holding only nulls are left out of the Bundle.
        assertFalse(b.containsKey("e") || b.containsKey("z"));
        assertNull(ParcelJsonUtils.jsonToBundle(null));
    }

    @Test
    public void getCurrentActivity() {
        // setup() takes the activity through to resumed, which is when it is expected to be
        // current.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, ParcelJsonUtils.getCurrentActivity());
    }

    @Test
    public void suppressedExceptions() {
        IOException closeError = new IOException("close");
        Closeable failing = () -> {
            throw closeError;
        };
        RuntimeException primary = new RuntimeException();
        // With no primary exception, the close error propagates.
        assertThrows(IOException.class, () -> ParcelJsonUtils.closeAndAddSuppressed(failing, null));
        try {
            ParcelJsonUtils.closeAndAddSuppressed(failing, primary);
            // With a primary, the close error is added to it as suppressed and swallowed; when it
            // is the primary itself it is skipped, since Throwable rejects self-suppression.
            ParcelJsonUtils.closeAndAddSuppressed(failing, closeError);
        } catch (IOException e) {
            fail();
        }
        assertArrayEquals(new Throwable[]{closeError}, primary.getSuppressed());
        assertEquals(0, closeError.getSuppressed().length);
    }

    @Test
    public void viewVisibilityCode() {
        View v = new View(RuntimeEnvironment.getApplication());
        // VISIBLE maps to 2, INVISIBLE to 4 and GONE to 3; a visible view with alpha 0 counts as
        // invisible, giving 4.
        assertEquals(2, ParcelJsonUtils.getViewVisibilityCode(v));
        v.setVisibility(View.INVISIBLE);
        assertEquals(4, ParcelJsonUtils.getViewVisibilityCode(v));
        v.setVisibility(View.GONE);
        assertEquals(3, ParcelJsonUtils.getViewVisibilityCode(v));
        v.setVisibility(View.VISIBLE);
        v.setAlpha(0);
        assertEquals(4, ParcelJsonUtils.getViewVisibilityCode(v));
        View odd = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public int getVisibility() {
                return 7;
            }
        };
        // Any other visibility value throws IllegalArgumentException naming the value.
        assertEquals("Unknown visibility 7", assertThrows(IllegalArgumentException.class,
                () -> ParcelJsonUtils.getViewVisibilityCode(odd)).getMessage());
    }

    @Test
    public void runSuspendBlock() {
        List results = new ArrayList();
        Resumable receiver = r -> { };
        Resumable completion = results::add;
        // The block receives the same receiver and completion; its result is passed to the
        // completion, and an exception it throws is wrapped in TrackerCore.Failure.
        ParcelJsonUtils.runSuspendBlock((rcv, c) -> rcv == receiver && c == completion ? "v" : "x",
                receiver, completion);
        RuntimeException boom = new RuntimeException();
        ParcelJsonUtils.runSuspendBlock((rcv, c) -> {
            throw boom;
        }, receiver, completion);
        assertEquals("v", results.get(0));
        assertSame(boom, ((TrackerCore.Failure) results.get(1)).exception);

        results.clear();
        Resumable picky = r -> {
            results.add(r);
            if (!(r instanceof TrackerCore.Failure)) {
                throw boom;
            }
        };
        // If the completion throws on a value, it is resumed again with that exception as a
        // Failure, and the same exception still reaches the caller.
        assertSame(boom, assertThrows(RuntimeException.class,
                () -> ParcelJsonUtils.runSuspendBlock((rcv, c) -> "v", receiver, picky)));
        assertEquals("v", results.get(0));
        assertSame(boom, ((TrackerCore.Failure) results.get(1)).exception);
    }

    @Test
    public void onInstallNotification() {
        List calls = new ArrayList();
        MethodChannel channel = new MethodChannel();
        channel.receiver = (method, args) -> calls.add(Arrays.asList(method, args));
        InstallPlugin plugin = new InstallPlugin(channel);
        Map fields = new LinkedHashMap();
        fields.put("id", "7");
        plugin.onInstallNotification(new InstallNotification(fields), new InstallResult(true));
        plugin.onInstallNotification(null, null);

        // Fields are sent as a new map with "retry" as a string and "shouldRetry" as a boolean;
        // null arguments send only the false pair.
        assertEquals(Arrays.asList(
                Arrays.asList("onInstallNotification", Map.of("id", "7", "retry", "true", "shouldRetry", true)),
                Arrays.asList("onInstallNotification", Map.of("retry", "false", "shouldRetry", false))), calls);
        // The caller's fields map is left unchanged.
        assertEquals(1, fields.size());
    }
}
