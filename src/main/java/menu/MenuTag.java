/*
 * Tag of one hamburger menu item: its position and label.
 */
package menu;

public final class MenuTag {
    public final int id;
    public final String label;

    public MenuTag(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
