/*
 * Opens the database lazily through SQLiteOpenHelper and creates the WorkSpec table only when the
 * file is first created. onOpen records the live connection so isOpen can answer without opening
 * it. query and specDao both go through the writable connection.
 */
package app.room;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.sqlite.FrameworkDatabase;
import app.util.SimpleQuery;
import app.workdb.WorkSpecRecord;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/** The app's SQLite database; its schema holds the WorkSpec table. */
public class Database {
    public final OpenHelper openHelper;
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
    public final boolean writeAheadLogging;
    private volatile SQLiteDatabase opened;

    /** A null name gives an in-memory database. */
    public Database(Context context, String name, boolean writeAheadLogging) {
        this.writeAheadLogging = writeAheadLogging;
        // Version 1 with a null cursor factory. onCreate runs only when the database does not
        // exist yet, so an existing file keeps its old schema.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE WorkSpec (id TEXT NOT NULL PRIMARY KEY, requires_network INTEGER NOT NULL DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                opened = db;
            }
        };
        helper.setWriteAheadLoggingEnabled(writeAheadLogging);
        openHelper = new OpenHelper(helper);
    }

    public boolean isOpen() {
        // This stays false until some call opens the helper's database; isOpen never opens it
        // itself.
        SQLiteDatabase db = opened;
        return db != null && db.isOpen();
    }

    public Cursor query(SimpleQuery query) {
        // Each call wraps the helper's connection in a new FrameworkDatabase. SQLiteOpenHelper
        // returns the same SQLiteDatabase while it stays open, so the wrappers share one
        // connection.
        return openHelper.getWritableDatabase().delegate.rawQuery(query.sql, query.args);
    }

    public WorkSpecRecord.Dao specDao() {
        return new WorkSpecRecord.Dao(this);
    }

    /** Wraps the framework open helper to hand out FrameworkDatabase. */
    public static final class OpenHelper {
        private final SQLiteOpenHelper helper;

        OpenHelper(SQLiteOpenHelper helper) {
            this.helper = helper;
        }

        public FrameworkDatabase getWritableDatabase() {
            return new FrameworkDatabase(helper.getWritableDatabase());
        }
    }
}
