/*
 * Listener type taken by UIHamburgerButton2.setListener, which keeps none.
 */
package hamburger;

public interface HamburgerListener {
}
