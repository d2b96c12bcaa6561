// Stand-in for a result callback that stores the value it receives in an AtomicReference target.
package callbacks;

import java.util.concurrent.atomic.AtomicReference;

public class RefCallback implements ValueCallback {
    public final int kind;
    public final Object target;

    public RefCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object value) {
        ((AtomicReference<Object>) target).set(value);
    }
}
