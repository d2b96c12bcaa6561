/*
 * Reports the index chosen in a UICheckboxRadio row.
 */
package listeners;

public interface RadioSelectListener {
    void onSelected(int index);
}
