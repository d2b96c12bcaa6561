// Stand-in for a measurement string preference; set(null) removes it.
package measurement;

import android.content.SharedPreferences;

public class StringPrefs {
    private final SessionPrefs owner;
    private final String key;

    public StringPrefs(SessionPrefs owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    public String get() {
        return owner.getPreferences().getString(key, null);
    }

    public String read() {
        return get();
    }

    public void set(Object value) {
        SharedPreferences.Editor editor = owner.getPreferences().edit();
        (value == null ? editor.remove(key) : editor.putString(key, String.valueOf(value))).apply();
    }
}
