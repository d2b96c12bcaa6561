// Stand-in for the measurement remote consent state: active once given an expiry time.
package measurement;

public class RemoteConfigState {
    public final MeasurementRuntime runtime;
    public long expiresAt;

    public RemoteConfigState(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public boolean isActive() {
        return expiresAt != 0L;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAt;
    }
}
