// Stand-in for the Firebase Sessions SDK's JSON event encoder.
package sessions;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionEventCodec {
    public static final SessionEventCodec ENCODER = new SessionEventCodec();

    public String encode(SessionRecord event) {
        try {
            return new JSONObject().put("session_id", event.sessionId).put("event_timestamp_us", event.timestampUs).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
