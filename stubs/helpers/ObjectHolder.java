// Stand-in for an SDK value holder.
package helpers;

public class ObjectHolder {
    public Object value;
}
