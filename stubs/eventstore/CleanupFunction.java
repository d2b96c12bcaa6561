// Stand-in for the data-transport SDK's clean-up of events older than a cut-off.
package eventstore;

import android.database.sqlite.SQLiteDatabase;

public class CleanupFunction implements SqliteEventStore.Function {
    private final SqliteEventStore store;
    private final long cutoff;

    public CleanupFunction(SqliteEventStore store, long cutoff) {
        this.store = store;
        this.cutoff = cutoff;
    }

    @Override
    public Object apply(SQLiteDatabase db) {
        return db.delete("events", "timestamp_ms < ?", new String[] {String.valueOf(cutoff)});
    }
}
