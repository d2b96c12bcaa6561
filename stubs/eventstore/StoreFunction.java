// Stand-in for the data-transport SDK's reset of the client-metrics start time.
package eventstore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class StoreFunction implements SqliteEventStore.Function {
    private final SqliteEventStore store;
    private final int kind;

    public StoreFunction(SqliteEventStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object apply(SQLiteDatabase db) {
        db.delete("log_event_dropped", null, null);
        ContentValues values = new ContentValues();
        // Wall-clock time; the SDK's store reads its injected clock instead.
        values.put("last_metrics_upload_ms", System.currentTimeMillis());
        db.update("global_log_event_state", values, null, null);
        return null;
    }
}
