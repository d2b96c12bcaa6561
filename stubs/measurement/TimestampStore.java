// Stand-in for a measurement long preference (0 when unset).
package measurement;

public class TimestampStore {
    private final SessionPrefs owner;
    private final String key;

    public TimestampStore(SessionPrefs owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    public long get() {
        return owner.getPreferences().getLong(key, 0L);
    }

    public void set(long value) {
        owner.getPreferences().edit().putLong(key, value).apply();
    }
}
