// Stand-in for Play services' telemetry logging client; never connected here.
package telemetry;

import com.google.android.gms.common.internal.g_2;

public class LogClient extends g_2 {
}
