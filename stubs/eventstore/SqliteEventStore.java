// Stand-in for the data-transport SDK's event store: runs functions in a transaction of an SQLite database.
package eventstore;

import android.database.sqlite.SQLiteDatabase;

import encoding.Encoding;

public class SqliteEventStore {
    public static final Encoding defaultEncoding = new Encoding("proto");
    public final SQLiteDatabase db;
    public Object clock;
    public final Config config = new Config();

    public SqliteEventStore(SQLiteDatabase db, Object clock) {
        this.db = db;
        this.clock = clock;
    }

    public Object inTransaction(Object work) {
        db.beginTransaction();
        try {
            Object result = null;
            if (work instanceof Function) {
                result = ((Function) work).apply(db);
            } else {
                ((Runnable) work).run();
            }
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    // Work run inside a transaction.
    public interface Function {
        Object apply(SQLiteDatabase db);
    }

    // The store limits.
    public static class Config {
        public long maxEventAge = 604800000L;
    }
}
