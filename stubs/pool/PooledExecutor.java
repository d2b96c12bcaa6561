// Stand-in for a one-shot executor task: runs a Runnable input on its executor and waits for it.
package pool;

import com.google.android.gms.internal.ads.w0_2;

import java.util.concurrent.ExecutorService;

public class PooledExecutor {
    public final ExecutorService executor;
    public final w0_2 state = new w0_2();

    public PooledExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public void process(Object input, w0_2 state) throws Exception {
        executor.submit((Runnable) input).get();
    }
}
