// Stand-in for the Play services tasks library's continuation that hands a task's outcome to a completion source.
package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CancellationException;

public class ContinueCallback implements Continuation {
    public final int kind;
    public final TaskCompletionSource source;

    public ContinueCallback(int kind, TaskCompletionSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else if (task.isCanceled()) {
            source.setException(new CancellationException("Task was cancelled"));
        } else {
            source.setException(task.getException());
        }
        return null;
    }
}
