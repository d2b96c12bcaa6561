// Stand-in for an immutable array-backed list of the Firebase SDKs.
package collect;

public class FixedList {
    private final Object[] items;
    public final int count;

    public FixedList(Object[] items) {
        this.items = items.clone();
        this.count = items.length;
    }

    public Object get(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("index " + index + " of " + count);
        }
        return items[index];
    }
}
