/*
 * Reports a colour change in a UIThemeColor section with the row's position (0 favorite to 5 travel).
 */
package listeners;

public interface ThemeColorListener {
    void onThemeColorChanged(int position, int color);
}
