// Stand-in for the measurement SDK's event listener.
package analytics;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
