// Stand-in for a result callback interface of the measurement SDK (b_2 implements it under this name).
package callbacks;

public interface ValueCallback {
    default void accept(Object value) {
    }
}
