// Stand-in for the measurement job service's callback holder (the service context).
package jobs;

import android.content.Context;

public class JobCallbackHolder {
    public Context context;
}
