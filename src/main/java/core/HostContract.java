/*
 * Gives dialogs the host's screen size and a switch for its buttons.
 */
package core;

/**
 * Screen that hosts the in-layout dialogs: they are sized from the screen and turn the screen's
 * input off while they show.
 */
public interface HostContract {
    int getScreenWidth();

    int getScreenHeight();

    void setButtonsEnabled(boolean enabled);
}
