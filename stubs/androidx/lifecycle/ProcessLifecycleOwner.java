// Stand-in for lifecycle-process's ProcessLifecycleOwner (not in the build), with the counters its delayed pause check reads.
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final LifecycleRegistry f = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return f;
    }
}
