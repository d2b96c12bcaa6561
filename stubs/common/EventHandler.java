// Stand-in for the analytics connector's event listener.
package common;

import android.os.Bundle;

public interface EventHandler {
    void onEvent(String name, Bundle params);
}
