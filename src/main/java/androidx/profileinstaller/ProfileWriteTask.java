/*
 * Runs a profile installation step for a context, either directly or by handing it off to a
 * background executor, depending on the kind code.
 */
package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileWriteTask implements Runnable {
    public final Context context;
    public final int kind;

    public ProfileWriteTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        switch (this.kind) {
            // With zero core threads and zero keep-alive, the executor's single thread ends once
            // its queued task finishes, so nothing stays alive afterwards.
            case 0:
                // Re-dispatches itself as kind 1 on a single background thread
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ProfileWriteTask(context, 1));
                return;
            default:
                // Any kind other than 0 writes the profile on the current thread with the
                // context, a direct executor, no diagnostics and no forced write.
                ProfileInstaller.writeProfile(context);
                return;
        }
    }
}
