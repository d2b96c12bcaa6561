/*
 * Reports the index chosen in a UICheckboxRadio row.
 */
package listeners;

public interface ListCallback {
    void onSelected(int index);
}
