/*
 * Relays a finished Play services Task to a completer: a cancelled task leads to cancel, and any
 * other outcome leads to complete.
 */
package app.tasks.bridge;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import completion.TaskCompleter;
import completion.TaskCompleterImpl;

import parsing.CookieParser;

/**
 * Forwards the outcome of a {@link Task} to a {@link TaskCompleter}:
 * the result, a failure, or a cancellation.
 */
public final class TaskResultForwarder implements OnCompleteListener {

    public final TaskCompleter completer;

    public TaskResultForwarder(TaskCompleterImpl completer) {
        this.completer = completer;
    }

    @Override
    public void onComplete(Task task) {
        Exception error = task.getException();

        if (error == null) {
            if (task.isCanceled()) completer.cancel(null);
            else                 completer.complete(task.getResult());
        } else {
            // Failures take the same complete path as successes, so the completer receives the
            // object CookieParser.parseError builds from the exception rather than a separate
            // failure signal.
            completer.complete(CookieParser.parseError(error));
        }
    }
}
