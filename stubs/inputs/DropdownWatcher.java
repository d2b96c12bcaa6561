// Stand-in for Material's dropdown menu end-icon state.
package inputs;

public class DropdownWatcher {
    public boolean expanded;

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
