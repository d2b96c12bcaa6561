// Stand-in for the data-transport SDK's query of the known transport contexts.
package functions;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import eventstore.SqliteEventStore;
import transport.TransportContext;

public class QueryFunction implements SqliteEventStore.Function {
    public final int kind;

    public QueryFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(SQLiteDatabase db) {
        List<TransportContext> contexts = new ArrayList<>();
        // Names only; the SDK also reads priority, extras, and only contexts with events.
        try (Cursor cursor = db.rawQuery("SELECT distinct backend_name FROM transport_contexts", new String[0])) {
            while (cursor.moveToNext()) {
                contexts.add(new TransportContext(cursor.getString(0)));
            }
        }
        return contexts;
    }
}
