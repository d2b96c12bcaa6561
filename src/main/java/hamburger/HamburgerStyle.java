/*
 * The three icons of the hamburger button; their ordinals are the numbers sent to the page's
 * gHamburger.action.
 */
package hamburger;

public enum HamburgerStyle {
    NORMAL,
    CROSS,
    ARROW
}
