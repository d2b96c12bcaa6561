/*
 * Orders camera rows of a list panel: kinds 2 and 5 by the row's km (road position), the others
 * by the shown name (cus_name, else name).
 */
package app.sort;

import java.util.Comparator;

import org.json.JSONObject;

public final class JsonComparator implements Comparator<Object> {
    public final int kind;

    public JsonComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        JSONObject o1 = (JSONObject) a, o2 = (JSONObject) b;
        if (kind == 2 || kind == 5) {
            return Double.compare(o1.optDouble("km", 0), o2.optDouble("km", 0));
        }
        return name(o1).compareTo(name(o2));
    }

    private static String name(JSONObject o) {
        String name = o.optString("cus_name");
        return name.length() > 0 ? name : o.optString("name");
    }
}
