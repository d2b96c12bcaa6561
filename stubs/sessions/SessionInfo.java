// Stand-in for the sessions SDK's installation id record: the installation id and its auth token.
package sessions;

public final class SessionInfo {
    public final String installationId;
    public final String token;

    public SessionInfo(String installationId, String token) {
        this.installationId = installationId;
        this.token = token;
    }
}
