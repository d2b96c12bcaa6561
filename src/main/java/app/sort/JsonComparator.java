/*
 * Orders camera rows: kinds 2 and 5 by their km value, any other kind by name.
 */
package app.sort;

import java.util.Comparator;

import org.json.JSONObject;

public final class JsonComparator implements Comparator<JSONObject> {
    public final int kind;

    public JsonComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(JSONObject a, JSONObject b) {
        if (kind == 2 || kind == 5) {
            return Double.compare(a.optDouble("km", 0), b.optDouble("km", 0));
        }
        return a.optString("name").compareTo(b.optString("name"));
    }
}
