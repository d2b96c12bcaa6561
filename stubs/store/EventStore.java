// Stand-in for data-transport's SQLite event store (renamed): keeps the database and counts dropped events locally; sends nothing.
package store;

import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;
import upload.DroppedEventCount;

public final class EventStore {
    private final SQLiteDatabase database;
    public final List<DroppedEventCount> dropped = new ArrayList<>();

    public EventStore(SQLiteDatabase database) {
        this.database = database;
    }

    /** "(1, 2, 3)" for the ids 1, 2, 3. */
    public static String toInClause(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        for (Object id : ids) {
            if (sb.length() > 1) sb.append(", ");
            sb.append(id);
        }
        return sb.append(')').toString();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public synchronized void recordDroppedEvents(DroppedEventCount count) {
        dropped.add(count);
    }
}
