// Stand-in for the app set ID client: Play services is absent here, so every request fails as unavailable.
package appset;

import com.google.android.gms.common.internal.g_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import api.StatusException;

public class AppSetServiceClient extends g_2 {
    public Task getAppSetIdInfo() {
        return Tasks.forException(new StatusException(17));
    }
}
