/*
 * ensureInitialized is the gate before any tracking. It refuses while the database is closed and
 * otherwise creates the temporary log table and the compiled reset statement, once.
 */
package app.room;

import app.collections.ObserverMap;
import app.sqlite.FrameworkDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

/** Tracks table invalidations through the temp table room_table_modification_log. */
public class TableInvalidationTracker {
    public final Database database;
    /** Set when a refresh is wanted; a refresh consumes it. */
    public final AtomicBoolean pendingRefresh = new AtomicBoolean();
    public final ObserverMap observers = new ObserverMap();
    public FrameworkDatabase.Statement cleanupStatement;
    private boolean initialized;

    public TableInvalidationTracker(Database database) {
        this.database = database;
    }

    /** False while the database is not open; otherwise sets up the log table once and is true. */
    public synchronized boolean ensureInitialized() {
        if (!database.isOpen()) {
            return false;
        }
        // The synchronized method plus this flag mean that two threads cannot both run CREATE TEMP
        // TABLE, which would fail because the table already exists.
        if (!initialized) {
            FrameworkDatabase db = database.openHelper.getWritableDatabase();
            db.delegate.execSQL("CREATE TEMP TABLE room_table_modification_log(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            // Run through executeUpdate, this sets every invalidated row back to 0 and returns how
            // many rows it changed.
            cleanupStatement = db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
            initialized = true;
        }
        return true;
    }
}
