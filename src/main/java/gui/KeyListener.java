/*
 * Callback a screen installs to receive raw key codes with the screen.
 */
package gui;

public interface KeyListener {
    public void onKey(int keyCode, BaseScreen main);
}
