// Stand-in for the measurement start-up config: init parameters and options.
package measurement;

import com.google.android.gms.internal.measurement.t0_2;

public class SessionConfig {
    public t0_2 initParams;
    public Object options;
}
