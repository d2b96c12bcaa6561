// Stand-in for Crashlytics' analytics event sink.
package crash;

import android.os.Bundle;

public interface EventSink {
    void logCrashEvent(Bundle bundle);
}
