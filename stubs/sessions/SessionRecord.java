// Stand-in for the Firebase Sessions SDK's session event.
package sessions;

public class SessionRecord {
    public final String sessionId;
    public final long timestampUs;

    public SessionRecord(String sessionId, long timestampUs) {
        this.sessionId = sessionId;
        this.timestampUs = timestampUs;
    }
}
