/*
 * An immutable work-spec row, plus a DAO that loads one row by id through the work Database.
 */
package app.workdb;

import android.database.Cursor;

import app.room.Database;
import app.util.SimpleQuery;

/** A stored work spec: its id and whether it needs a connected network. */
public final class WorkSpecRecord {
    public final String id;
    public final boolean requiresNetwork;

    public WorkSpecRecord(String id, boolean requiresNetwork) {
        this.id = id;
        this.requiresNetwork = requiresNetwork;
    }

    /** Reads WorkSpec rows. */
    public static final class Dao {
        private final Database database;

        public Dao(Database database) {
            this.database = database;
        }

        /** The spec with this id, or null. */
        public WorkSpecRecord getSpec(String id) {
            // The id is bound as a parameter rather than pasted into the SQL text.
            Cursor cursor = database.query(new SimpleQuery("SELECT id, requires_network FROM WorkSpec WHERE id = ?", id));
            try {
                // Columns are read by position, 0 for id and 1 for requires_network, and any
                // non-zero int counts as true. When no row matches, the result is null.
                return cursor.moveToFirst() ? new WorkSpecRecord(cursor.getString(0), cursor.getInt(1) != 0) : null;
            } finally {
                // Closes the cursor even when reading a column throws.
                cursor.close();
            }
        }
    }
}
