/*
 * A single-method callback through which a JSONArray is passed to its implementer.
 */
package app.util;

import org.json.JSONArray;

public interface JsonCallback {
    void onJsonReceived(JSONArray jsonArray);
}
