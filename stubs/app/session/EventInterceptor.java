// Stand-in for the measurement SDK's event interceptor.
package app.session;

import android.os.Bundle;

public interface EventInterceptor {
    void interceptEvent(String appId, Bundle bundle, String name);
}
