/*
 * Receives the toolbar button pressed in UIActionButtons: 1 close, 2 full, 3 heart, 4 switch.
 */
package widget;

public interface ActionButtonsListener {
    void onToolbarAction(int id);
}
