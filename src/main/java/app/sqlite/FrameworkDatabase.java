/*
 * A thin wrapper that forwards transaction calls and wraps compiled statements. delegate stays
 * public for raw calls such as execSQL and rawQuery.
 */
package app.sqlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/** Wraps an android SQLiteDatabase. */
public final class FrameworkDatabase {
    public final SQLiteDatabase delegate;

    public FrameworkDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    public void beginTransaction() {
        delegate.beginTransaction();
    }

    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    /**
     * If setTransactionSuccessful was not called after beginTransaction, endTransaction rolls the
     * work back, so it belongs in a finally block.
     */
    public void endTransaction() {
        delegate.endTransaction();
    }

    public Statement compileStatement(String sql) {
        return new Statement(delegate.compileStatement(sql));
    }

    /** A compiled UPDATE or DELETE. */
    public static final class Statement {
        private final SQLiteStatement statement;

        Statement(SQLiteStatement statement) {
            this.statement = statement;
        }

        /** Runs it and gives the number of rows changed. */
        public int executeUpdate() {
            // Example: the tracker's reset UPDATE, touching three flagged rows, returns 3.
            return statement.executeUpdateDelete();
        }
    }
}
