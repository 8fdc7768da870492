/*
 * Collects static helpers: length-prefixed field writers for a Parcel, conversions between
 * org.json trees, android.util JSON streams and Bundles, page-timer and reporting wrappers over
 * TrackerCore, a reflective lookup of a running activity, and suppressed-exception handling. Each
 * Parcel field writer reserves a length slot with beginHeader, writes its payload, then back-fills
 * the byte count with finishHeader, so the two calls must bracket the payload on the same parcel.
 * The JSON readers and writers recurse into each other for nested arrays and objects.
 * startPageTimer schedules handler message 0, which handlePageExit cancels, and both update
 * TrackState.pageState. Install notifications received as an InstallListener are forwarded to a
 * plugin channel.
 */
package app.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.ads.Rq;
import com.google.android.gms.internal.ads.qC;
import com.youqiubiying.wangka.MainActivity;

import common.Empty;
import coroutine.Resumable;
import coroutinesupport.CoroutineStarter;
import dispatch.Dispatching;
import installcallback.InstallListener;
import installmodel.InstallNotification;
import installmodel.InstallResult;
import lambdas.BinaryBlock;
import app.adlog.AdLog;
import platform.ApiLevel;
import plugin.InstallPlugin;
import plugin.NotificationMapper;
import reflection.AddSuppressedMethod;
import runnables.TaggedRunnable;

import java.io.Closeable;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ParcelJsonUtils implements InstallListener {
    public static long startTime;
    public static String appVersion;
    public static String deviceId;
    public static String channel;

    /**
     * Packs the field id into the low 16 bits and the payload size into the high 16 bits of one
     * int. For example, field 2 with size 8 gives 0x00080002. Ids of 65536 or more, or sizes above
     * 65535, do not fit their half, so callers keep both within 16 bits.
     */
    public static void writeCompactHeader(Parcel parcel, int field, int size) {
        parcel.writeInt(field | (size << 16));
    }

    // Writes the field header with a placeholder length and returns where the payload starts.
    public static int beginHeader(Parcel parcel, int fieldId) {
        // OR with -65536 sets all sixteen high bits, the place where writeCompactHeader would put
        // the size, so the real length goes in the following int instead; field 3 becomes
        // 0xFFFF0003.
        parcel.writeInt(fieldId | -65536);
        // This is a placeholder for the payload length, which finishHeader overwrites once the
        // payload is written.
        parcel.writeInt(0);
        // The returned position is the first payload byte, four bytes past the placeholder, and
        // finishHeader relies on that offset.
        return parcel.dataPosition();
    }

    // Goes back and fills in the payload length written by beginHeader.
    public static void finishHeader(Parcel parcel, int startPosition) {
        int endPosition = parcel.dataPosition();
        // Steps back four bytes to the placeholder. If the payload began at 100 and ends at 140,
        // the value 40 is written at position 96.
        parcel.setDataPosition(startPosition - 4);
        parcel.writeInt(endPosition - startPosition);
        // Restores the end position so that later writes append after the payload instead of
        // overwriting it.
        parcel.setDataPosition(endPosition);
    }

    public static void writeBundleField(Parcel parcel, int fieldId, Bundle bundle) {
        // A null value writes nothing, not even a header, so the field is simply absent. Every
        // field writer below follows the same rule.
        if (bundle == null) {
            return;
        }
        int startPos = beginHeader(parcel, fieldId);
        parcel.writeBundle(bundle);
        finishHeader(parcel, startPos);
    }

    public static void writeByteArrayField(Parcel parcel, int fieldId, byte[] data) {
        if (data == null) {
            return;
        }
        int startPos = beginHeader(parcel, fieldId);
        parcel.writeByteArray(data);
        finishHeader(parcel, startPos);
    }

    public static void writeBinderField(Parcel parcel, int fieldId, IBinder binder) {
        if (binder == null) {
            return;
        }
        int startPos = beginHeader(parcel, fieldId);
        parcel.writeStrongBinder(binder);
        finishHeader(parcel, startPos);
    }

    public static void writeParcelableField(Parcel parcel, int fieldId, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int startPos = beginHeader(parcel, fieldId);
        parcelable.writeToParcel(parcel, flags);
        finishHeader(parcel, startPos);
    }

    public static void writeParcelableArray(Parcel parcel, int fieldId, Parcelable[] array, int flags) {
        if (array == null) {
            return;
        }
        int startPos = beginHeader(parcel, fieldId);
        int length = array.length;
        // The element count is written first, inside the bracketed payload, followed by one slot
        // per element.
        parcel.writeInt(length);

        for (int i = 0; i < length; ++i) {
            Parcelable item = array[i];
            if (item == null) {
                // A null element is only a zero int with no data after it.
                parcel.writeInt(0);
            } else {
                int lengthPos = parcel.dataPosition();
                // This 1 is a temporary marker. After the element is written, the slot is rewound
                // and replaced by the element's byte size, for example 12 if writeToParcel wrote
                // 12 bytes.
                parcel.writeInt(1);
                int dataPos = parcel.dataPosition();
                item.writeToParcel(parcel, flags);
                int endPos = parcel.dataPosition();
                parcel.setDataPosition(lengthPos);
                parcel.writeInt(endPos - dataPos);
                // Jumps back past the element so that the next one follows it.
                parcel.setDataPosition(endPos);
            }
        }

        finishHeader(parcel, startPos);
    }

    public static void writeParcelableList(Parcel parcel, int fieldId, List list) {
        if (list == null) {
            return;
        }
        int startPos = beginHeader(parcel, fieldId);
        int length = list.size();
        parcel.writeInt(length);

        for (int i = 0; i < length; ++i) {
            // Each non-null element must be a Parcelable, or this cast throws ClassCastException.
            Parcelable item = (Parcelable) list.get(i);
            if (item == null) {
                parcel.writeInt(0);
            } else {
                int lengthPos = parcel.dataPosition();
                parcel.writeInt(1);
                int dataPos = parcel.dataPosition();
                // Unlike writeParcelableArray, elements are written with flags 0, since this
                // method takes no flags parameter.
                item.writeToParcel(parcel, 0);
                int endPos = parcel.dataPosition();
                parcel.setDataPosition(lengthPos);
                parcel.writeInt(endPos - dataPos);
                parcel.setDataPosition(endPos);
            }
        }

        finishHeader(parcel, startPos);
    }

    public static void writeStringField(Parcel parcel, int fieldId, String string) {
        if (string == null) {
            return;
        }
        int startPos = beginHeader(parcel, fieldId);
        parcel.writeString(string);
        finishHeader(parcel, startPos);
    }

    public static void writeStringArrayField(Parcel parcel, int fieldId, String[] stringArray) {
        if (stringArray == null) {
            return;
        }
        int startPos = beginHeader(parcel, fieldId);
        parcel.writeStringArray(stringArray);
        finishHeader(parcel, startPos);
    }

    public static void writeStringListField(Parcel parcel, int fieldId, List stringList) {
        if (stringList == null) {
            return;
        }
        int startPos = beginHeader(parcel, fieldId);
        parcel.writeStringList(stringList);
        finishHeader(parcel, startPos);
    }

    /**
     * Appends each array element as a string, in index order, to the given list, or to a new one
     * when list is null. A null array returns the list unchanged, possibly empty.
     */
    public static List jsonArrayToStringList(JSONArray jsonArray, ArrayList list) throws JSONException {
        if (list == null) {
            list = new ArrayList();
        }

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        }

        return list;
    }

    /**
     * Returns null for a null input or when writing fails, in which case the error is logged.
     * Otherwise it returns the JSON text built in memory by writeJsonValue.
     */
    public static String toJsonString(Rq map) {
        if (map == null) {
            return null;
        } else {
            StringWriter out = new StringWriter();

            JsonWriter jsonWriter;
            try {
                jsonWriter = new JsonWriter(out);
                writeJsonValue(jsonWriter, map);
                jsonWriter.close();
            } catch (IOException exception) {
                AdLog.error("Error when writing JSON.", exception);
                return null;
            }

            return out.toString();
        }
    }

    /**
     * Writes any supported value recursively: null, Number, Boolean and String as JSON scalars, Rq
     * through its d field as an object, Map as an object and List as an array. Every other type
     * becomes JSON null rather than an error.
     */
    public static void writeJsonValue(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
        } else if (obj instanceof Boolean) {
            jsonWriter.value((Boolean) obj);
        } else if (obj instanceof String) {
            jsonWriter.value((String) obj);
        } else if (obj instanceof Rq) {
            writeJsonObject(jsonWriter, ((Rq) obj).d);
        } else {
            if (obj instanceof Map) {
                jsonWriter.beginObject();
                Iterator entries = ((Map) obj).entrySet().iterator();

                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    Object key = entry.getKey();
                    // Entries with non-string keys are skipped.
                    if (key instanceof String) {
                        Object value = entry.getValue();
                        // name() returns the same writer, so the value is written right after its
                        // key.
                        writeJsonValue(jsonWriter.name((String) key), value);
                    }
                }

                jsonWriter.endObject();
            } else if (obj instanceof List) {
                jsonWriter.beginArray();

                Iterator items = ((List) obj).iterator();
                while (items.hasNext()) {
                    writeJsonValue(jsonWriter, items.next());
                }

                jsonWriter.endArray();
            } else {
                jsonWriter.nullValue();
            }
        }

    }

    /**
     * Copies an org.json array element by element. JSONObject.NULL, or any other element that is
     * not a string, number, boolean, object or array, stops the write with an IOException wrapping
     * the JSONException.
     */
    public static void writeJsonArray(JsonWriter writer, JSONArray jsonArray) throws IOException {
        try {
            writer.beginArray();

            for (int i = 0; i < jsonArray.length(); i++) {
                Object item = jsonArray.get(i);
                if (item instanceof String) {
                    writer.value((String) item);
                } else if (item instanceof Number) {
                    writer.value((Number) item);
                } else if (item instanceof Boolean) {
                    writer.value((Boolean) item);
                } else if (item instanceof JSONObject) {
                    writeJsonObject(writer, (JSONObject) item);
                } else {
                    if (!(item instanceof JSONArray)) {
                        throw new JSONException("unable to write field: " + item);
                    }

                    writeJsonArray(writer, (JSONArray) item);
                }
            }

            writer.endArray();
        } catch (JSONException error) {
            // Wrapping keeps the throws clause limited to IOException while preserving the JSON
            // error as the cause.
            throw new IOException(error);
        }
    }

    /**
     * Uses the same scheme as writeJsonArray, but for objects. Each key is written before its
     * value, keys follow the object's iteration order, and nested values recurse into either
     * writer.
     */
    public static void writeJsonObject(JsonWriter writer, JSONObject jsonObject) throws IOException {
        try {
            writer.beginObject();
            Iterator keys = jsonObject.keys();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = jsonObject.get(key);
                if (value instanceof String) {
                    writer.name(key).value((String) value);
                } else if (value instanceof Number) {
                    writer.name(key).value((Number) value);
                } else if (value instanceof Boolean) {
                    writer.name(key).value((Boolean) value);
                } else if (value instanceof JSONObject) {
                    writeJsonObject(writer.name(key), (JSONObject) value);
                } else {
                    if (!(value instanceof JSONArray)) {
                        throw new JSONException("unable to write field: " + value);
                    }

                    writeJsonArray(writer.name(key), (JSONArray) value);
                }
            }

            writer.endObject();
        } catch (JSONException error) {
            throw new IOException(error);
        }
    }

    /**
     * Reads one JSON array of strings from the reader's current position and consumes its closing
     * bracket. A non-array token, or an element that nextString cannot read, throws.
     */
    public static ArrayList readStringList(JsonReader jr) throws IOException {
        ArrayList list = new ArrayList();

        jr.beginArray();

        while (jr.hasNext()) {
            list.add(jr.nextString());
        }

        jr.endArray();
        return list;
    }

    /**
     * Returns the object stored under key. When the key is missing or holds a non-object, it
     * creates and stores an empty object instead; for example, {"a":5} with key "a" becomes
     * {"a":{}}.
     */
    public static JSONObject getOrCreateObject(String key, JSONObject dst) throws JSONException {
        JSONObject result;
        try {
            result = dst.getJSONObject(key);
        } catch (JSONException error) {
            result = new JSONObject();
            dst.put(key, result);
        }

        return result;
    }

    /**
     * Converts a JSON object into a Bundle key by key. Booleans, doubles, ints, longs and strings
     * map to the matching put call, nested objects become nested Bundles, and arrays become typed
     * arrays chosen by their first non-null element. A null input returns null.
     */
    public static Bundle jsonToBundle(JSONObject jo) {
        if (jo == null) {
            return null;
        } else {
            Iterator keys = jo.keys();
            Bundle bundle = new Bundle();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                // opt returns JSONObject.NULL for explicit JSON nulls. That value is not null
                // here, so it falls through to the unsupported-type warning.
                Object value = jo.opt(key);
                if (value != null) {
                    Bundle[] bundleArray;
                    int size;
                    if (value instanceof Boolean) {
                        bundle.putBoolean(key, (Boolean) value);
                    } else if (value instanceof Double) {
                        bundle.putDouble(key, (Double) value);
                    } else if (value instanceof Integer) {
                        bundle.putInt(key, (Integer) value);
                    } else if (value instanceof Long) {
                        bundle.putLong(key, (Long) value);
                    } else if (value instanceof String) {
                        bundle.putString(key, (String) value);
                    } else {
                        JSONArray arr;
                        int i;
                        String[] stringArray;
                        if (value instanceof JSONArray) {
                            arr = (JSONArray) value;
                            // Empty arrays are skipped without a warning, so the key is absent
                            // from the Bundle.
                            if (arr.length() != 0) {
                                size = arr.length();
                                Object swatch = null;

                                // The first non-null element decides the array type.
                                for (i = 0; swatch == null && i < size; ++i) {
                                    if (!arr.isNull(i)) {
                                        swatch = arr.opt(i);
                                    }
                                }

                                // The array holds only nulls, so no type can be chosen and the key
                                // is left out.
                                if (swatch == null) {
                                    AdLog.warn("Expected JSONArray with at least 1 non-null element for key:" + key);
                                } else if (swatch instanceof JSONObject) {
                                    bundleArray = new Bundle[size];

                                    for (i = 0; i < bundleArray.length; ++i) {
                                        // Null slots stay null. A slot that is not a JSON object
                                        // makes optJSONObject return null, which jsonToBundle
                                        // turns into a null entry.
                                        bundleArray[i] = !arr.isNull(i) ? jsonToBundle(arr.optJSONObject(i)) : null;
                                    }

                                    bundle.putParcelableArray(key, bundleArray);
                                } else if (swatch instanceof Number) {
                                    // Each slot goes through optDouble, so nulls and non-numeric
                                    // values become NaN; for [null, 2, "x"] the result is [NaN,
                                    // 2.0, NaN].
                                    double[] doubleArray = new double[arr.length()];

                                    for (i = 0; i < doubleArray.length; ++i) {
                                        doubleArray[i] = arr.optDouble(i);
                                    }

                                    bundle.putDoubleArray(key, doubleArray);
                                } else if (swatch instanceof CharSequence) {
                                    stringArray = new String[size];

                                    for (i = 0; i < stringArray.length; ++i) {
                                        // Non-null slots go through optString, which turns
                                        // non-string values into their text form.
                                        stringArray[i] = !arr.isNull(i) ? arr.optString(i) : null;
                                    }

                                    bundle.putStringArray(key, stringArray);
                                } else if (swatch instanceof Boolean) {
                                    boolean[] booleanArray = new boolean[arr.length()];

                                    for (i = 0; i < booleanArray.length; ++i) {
                                        // optBoolean gives false for nulls and for values that are
                                        // neither booleans nor "true"/"false" strings.
                                        booleanArray[i] = arr.optBoolean(i);
                                    }

                                    bundle.putBooleanArray(key, booleanArray);
                                } else {
                                    // Other element types, such as a nested JSONArray, are logged
                                    // by class name and the key is left out.
                                    String typeName = swatch.getClass().getCanonicalName();
                                    AdLog.warn("JSONArray with unsupported type " + typeName + " for key:" + key);
                                }
                            }
                        } else if (value instanceof JSONObject) {
                            bundle.putBundle(key, jsonToBundle((JSONObject) value));
                        } else {
                            // Values of other types, including Float and JSONObject.NULL, are
                            // logged and dropped without stopping the conversion.
                            AdLog.warn("Unsupported type for key:" + key);
                        }
                    }
                }
            }

            return bundle;
        }
    }

    /**
     * Builds a JSONArray from the reader, recursing through readJsonObject for nested values.
     * Every number is read as a double, so 3 becomes 3.0, and a JSON null token throws
     * IllegalStateException.
     */
    public static JSONArray readJsonArray(JsonReader jr) throws IOException, JSONException {
        JSONArray array = new JSONArray();

        jr.beginArray();

        while (jr.hasNext()) {
            JsonToken token = jr.peek();
            if (JsonToken.BEGIN_ARRAY.equals(token)) {
                array.put(readJsonArray(jr));
            } else if (JsonToken.BEGIN_OBJECT.equals(token)) {
                array.put(readJsonObject(jr));
            } else if (JsonToken.BOOLEAN.equals(token)) {
                array.put(jr.nextBoolean());
            } else if (JsonToken.NUMBER.equals(token)) {
                array.put(jr.nextDouble());
            } else if (JsonToken.STRING.equals(token)) {
                array.put(jr.nextString());
            } else {
                throw new IllegalStateException("unexpected json token: " + token);
            }
        }

        jr.endArray();
        return array;
    }

    /**
     * This is the object counterpart of readJsonArray, with the same rules for numbers and nulls.
     * A repeated key keeps its last value because put replaces the earlier one.
     */
    public static JSONObject readJsonObject(JsonReader jr) throws IOException, JSONException {
        JSONObject object = new JSONObject();

        jr.beginObject();

        while (jr.hasNext()) {
            String key = jr.nextName();
            JsonToken token = jr.peek();
            if (JsonToken.BEGIN_ARRAY.equals(token)) {
                object.put(key, readJsonArray(jr));
            } else if (JsonToken.BEGIN_OBJECT.equals(token)) {
                object.put(key, readJsonObject(jr));
            } else if (JsonToken.BOOLEAN.equals(token)) {
                object.put(key, jr.nextBoolean());
            } else if (JsonToken.NUMBER.equals(token)) {
                object.put(key, jr.nextDouble());
            } else if (JsonToken.STRING.equals(token)) {
                object.put(key, jr.nextString());
            } else {
                throw new IllegalStateException("unexpected json token: " + token);
            }
        }

        jr.endObject();
        return object;
    }

    // Walks all path segments except the last one; returns null if a segment is missing.
    public static JSONObject getNestedObject(JSONObject json, String[] path) {
        JSONObject sub = json;

        // For path ["a","b","c"] this returns json.a.b and leaves "c" for the caller. A path of
        // length 0 or 1 returns json itself, a null json returns null, and a missing or non-object
        // segment also yields null.
        for (int i = 0; i < path.length - 1 && sub != null; ++i) {
            sub = sub.optJSONObject(path[i]);
        }

        return sub;
    }

    /**
     * Marks the page as left and cancels the pending timer message from startPageTimer before
     * deciding whether the exit counts. Any Throwable is swallowed.
     */
    public static void handlePageExit(Activity activity, TrackOptions options) {
        try {
            TrackState.pageState = 0;
            SessionManager.handler.removeMessages(0);
            // A rotation recreates the activity and is not treated as leaving the page.
            if (activity != null && (activity.getChangingConfigurations() & ActivityInfo.CONFIG_ORIENTATION) == ActivityInfo.CONFIG_ORIENTATION) {
                Logger.log(Log.INFO, "Ignore page changing during screen switch");
                // Only the flag is set, and no PageTask runs for this exit.
                SessionManager.ignorePageChange = true;
            } else {
                CommonUtils.execute(new PageTask(options, 0));
            }
        } catch (Throwable tr) {
        }
    }

    /**
     * Does nothing unless auto page tracking is on. Otherwise it marks the page as active,
     * restarts the delayed timer and runs a TaggedRunnable with the options and activity.
     */
    public static void startPageTimer(Activity activity, TrackOptions options) {
        try {
            if (!TrackState.autoPageTracking) {
                return;
            } else {
                TrackState.pageState = 1;
                // Removing any earlier message 0 first leaves a single pending timer, so repeated
                // calls restart the 30-second wait instead of stacking messages.
                SessionManager.handler.removeMessages(0);
                Message message = Message.obtain();
                message.obj = options;
                message.what = 0;
                // The message reaches SessionManager.handler after 30000 ms, carrying the options,
                // unless handlePageExit removes it first.
                SessionManager.handler.sendMessageDelayed(message, 30000L);
                CommonUtils.execute(new TaggedRunnable(options, activity, 21, false));
            }
        } catch (Throwable tr) {
        }
    }

    /**
     * Finds an activity through reflection on android.app.ActivityThread. It calls the static
     * currentActivityThread method, reads the mActivities map, and returns the activity of the
     * first record, in map iteration order, whose paused field is false. It returns null when no
     * record qualifies or any reflective step throws.
     */
    public static Activity getCurrentActivity() {
        Activity activity = null;

        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            Iterator records = activities.values().iterator();

            while (records.hasNext()) {
                Object activityRecord = records.next();
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }

            return activity;
        } catch (Throwable tr) {
            return activity;
        }
    }

    public static void addSuppressedException(Throwable primary, Throwable suppressed) {
        try {
            // Skips the call when both are the same object, since Throwable.addSuppressed rejects
            // self-suppression.
            if (primary != suppressed) {
                Integer sdkInt = ApiLevel.sdkInt;
                // Below KITKAT, suppression goes through the reflected method held by
                // AddSuppressedMethod, and nothing happens if that method is null. An unknown
                // level (null) takes the direct call.
                if (sdkInt != null && sdkInt < Build.VERSION_CODES.KITKAT) {
                    Method method = AddSuppressedMethod.method;
                    if (method != null) {
                        method.invoke(primary, suppressed);
                    }
                } else {
                    primary.addSuppressed(suppressed);
                }
            }
        } catch (Throwable error) {
            // Any failure, including a reflection error, leaves as an unchecked throw without a
            // throws clause.
            throw sneakyThrow(error);
        }

    }

    /**
     * Closes the resource the way try-with-resources does. With no pending exception, a close
     * error propagates; otherwise it is attached to the pending exception and swallowed. A null
     * resource is ignored.
     */
    public static final void closeAndAddSuppressed(Closeable closeable, Throwable exception) throws IOException {
        if (closeable != null) {
            if (exception == null) {
                closeable.close();
            } else {
                try {
                    closeable.close();
                } catch (Throwable closeError) {
                    addSuppressedException(exception, closeError);
                }
            }
        }

    }

    /**
     * Maps a view to a code: 2 for VISIBLE with non-zero alpha, 4 for INVISIBLE or a fully
     * transparent VISIBLE view, and 3 for GONE. For example, alpha 0.5 with VISIBLE gives 2, and
     * alpha 0 with GONE gives 3.
     */
    public static int getViewVisibilityCode(View view) {
        float alpha = view.getAlpha();
        int code = 4;
        // A fully transparent visible view counts as invisible.
        if (alpha != 0.0F || view.getVisibility() != View.VISIBLE) {
            int visibility = view.getVisibility();
            if (visibility != View.VISIBLE) {
                if (visibility != View.INVISIBLE) {
                    if (visibility != View.GONE) {
                        // Any other visibility value throws IllegalArgumentException.
                        throw new IllegalArgumentException(qC.c(visibility, "Unknown visibility "));
                    }
                    code = 3;
                }
            } else {
                code = 2;
            }
        }

        return code;
    }

    /**
     * Passes block, receiver and completion through CoroutineStarter.createUnintercepted and
     * intercepted, then to Dispatching.resumeCancellable with Empty.INSTANCE. If any of these
     * throws, completion is first resumed with the failure built by TrackerCore.createFailure, and
     * then the throwable is rethrown.
     */
    public static void runSuspendBlock(BinaryBlock block, Resumable receiver, Resumable completion) {
        try {
            Dispatching.resumeCancellable(CoroutineStarter.intercepted(CoroutineStarter.createUnintercepted(block, receiver, completion)), Empty.INSTANCE, null);
        } catch (Throwable tr) {
            completion.resumeWith(TrackerCore.createFailure(tr));
            throw tr;
        }
    }

    /**
     * Each report method below follows one pattern. It initialises the tracker with
     * TrackState.context, passes its arguments with the default options to the matching
     * TrackerCore.instance call, and prints any Throwable instead of letting it reach the caller.
     */
    public static void reportScreen(String id, String pageId) {
        TrackOptions options = TrackOptions.defaultOptions;

        try {
            TrackerCore.ensureInit(TrackState.context);
            TrackerCore.instance.trackScreen(id, pageId, options);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public static void reportPageView(String pageViewId, String pageName) {
        TrackOptions options = TrackOptions.defaultOptions;

        try {
            TrackerCore.ensureInit(TrackState.context);
            TrackerCore.instance.trackPageView(pageViewId, pageName, options);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Removes the key from the global key-value map only after the session has started. Otherwise
     * it logs a warning and returns.
     */
    public static void removeGlobalKey(String key) {
        try {
            TrackerCore.ensureInit(TrackState.context);
            TrackerCore.instance.getClass();
            if (!SessionManager.started) {
                Logger.warn("Function startA was not executed correctly!");
                return;
            }

            if (key != null) {
                // The log line is skipped for a null key, but the remove below still runs with it.
                Logger.log(Log.INFO, "removeGlobalKV# key:" + key);
            }

            TrackState.globalKeyValues.remove(key);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public static void reportClick(String id, String name) {
        TrackOptions options = TrackOptions.defaultOptions;

        try {
            TrackerCore.ensureInit(TrackState.context);
            TrackerCore.instance.trackClick(id, name, options);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public static void reportValue(int num, long time, String key, String name) {
        TrackOptions options = TrackOptions.defaultOptions;

        try {
            TrackerCore.ensureInit(TrackState.context);
            // The arguments are passed in a different order: key and name first, then time and
            // num.
            TrackerCore.instance.trackValue(key, name, time, num, options);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public static void reportError(String msg, String message) {
        TrackOptions options = TrackOptions.defaultOptions;

        try {
            TrackerCore.ensureInit(TrackState.context);
            TrackerCore.instance.trackError(msg, message, options);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }


    }

    public static void reportWarning(String warning, String desc) {
        TrackOptions options = TrackOptions.defaultOptions;

        try {
            TrackerCore.ensureInit(TrackState.context);
            TrackerCore.instance.trackWarning(warning, desc, options);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public static void reportPurchase(String productName, OrderInfo order) {
        TrackOptions options = TrackOptions.defaultOptions;

        try {
            TrackerCore.ensureInit(TrackState.context);
            TrackerCore.instance.trackPurchase(productName, order, options);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public static void reportEventWithParams(MainActivity activity, String eventName, Map params) {
        TrackOptions options = TrackOptions.defaultOptions;

        try {
            // Unlike the other report methods, this one initialises with the given activity
            // instead of TrackState.context.
            TrackerCore.ensureInit(activity);
            TrackerCore.instance.trackEvent(eventName, params, options);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

    }

    public static void reportLog(String level, String content) {
        TrackOptions options = TrackOptions.defaultOptions;

        try {
            TrackerCore.ensureInit(TrackState.context);
            TrackerCore.instance.trackLog(level, content, options);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public static void reportSubscription(String pkg, OrderInfo order) {
        TrackOptions options = TrackOptions.defaultOptions;

        try {
            TrackerCore.ensureInit(TrackState.context);
            TrackerCore.instance.trackSubscription(pkg, order, options);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @Override
    public void onInstallNotification(InstallNotification notification, InstallResult result) {
        // A missing notification is replaced by an empty one so that the map can still be built.
        if (notification == null) {
            notification = new InstallNotification();
        }
        // retry is true only when a result is present and reports a retry.
        boolean retry = result != null && result.isRetry();
        // The cast requires the concrete subclass to be an InstallPlugin; any other subclass
        // throws ClassCastException here.
        InstallPlugin plugin = (InstallPlugin) this;
        HashMap map = NotificationMapper.toMap(notification);
        // The flag is sent twice: as the string "true" or "false" under retry, and as a boxed
        // boolean under shouldRetry.
        map.put("retry", String.valueOf(retry));
        map.put("shouldRetry", retry);
        plugin.delegate.channel.invokeMethod("onInstallNotification", map);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original throwable, checked or
        // not, is thrown as is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
