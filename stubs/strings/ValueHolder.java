// Stand-in for one value of a to-string helper's chain.
package strings;

public class ValueHolder {
    public Object value;
    public ValueHolder next;
}
