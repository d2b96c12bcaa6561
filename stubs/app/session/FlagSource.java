// Stand-in for the measurement flag-value provider interface (renamed) that app.session.SessionConfig implements.
package app.session;

public interface FlagSource {
    Object getFlag();
}
