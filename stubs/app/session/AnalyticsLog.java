// Stand-in for the measurement SDK's log component (same channels as measurement.Logger).
package app.session;

public class AnalyticsLog extends measurement.Logger {
}
