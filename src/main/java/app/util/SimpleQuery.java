/*
 * Pairs SQL text with values bound in order to its ? placeholders, as WorkSpecRecord.Dao uses it.
 */
package app.util;

/** SQL text with its bound values. */
public final class SimpleQuery {
    public final String sql;
    public final String[] args;

    public SimpleQuery(String sql, String... args) {
        this.sql = sql;
        this.args = args;
    }
}
