/*
 * One method with no arguments or result; the implementer decides how the game closes.
 */
package app.game;

/**
 * Told when the full-screen ad shown on leaving a game is dismissed, so the game can close.
 */
public interface ActivityCallbacks {
    void exitGame();
}
