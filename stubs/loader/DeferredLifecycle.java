// Stand-in for Google Maps' deferred lifecycle helper: queues steps until the delegate is created.
package loader;

import android.os.Bundle;

import java.util.LinkedList;

import lifecycle.InitializedLatch;
import maps.lifecycle.LifecycleDelegate;

public class DeferredLifecycle {
    public LifecycleDelegate delegate;
    public final LinkedList<InitializedLatch> pendingTasks = new LinkedList<>();
    public Bundle savedState;
}
