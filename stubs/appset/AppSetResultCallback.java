// Stand-in for the app set ID result callback binder: completes the task source.
package appset;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public class AppSetResultCallback extends Binder {
    public final TaskCompletionSource source;

    public AppSetResultCallback(TaskCompletionSource source) {
        this.source = source;
    }
}
