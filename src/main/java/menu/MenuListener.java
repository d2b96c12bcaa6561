/*
 * Receives the position of the hamburger menu item the user chose.
 */
package menu;

public interface MenuListener {
    void onItemSelected(int id);
}
