// Stand-in for the sessions SDK's session generator component: no session is sent anywhere.
package sessions;

public final class SessionGenerator {
}
