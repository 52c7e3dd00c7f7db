/*
 * A board module: createView builds its View at the board's size and getView returns it; the other
 * calls drive game events and animations.
 */
package model;

import android.app.Activity;
import android.view.View;

/**
 * A part a game can add over its board, told of new games, results and win or lose.
 */
public interface ModuleView {
    View getView();

    void createView(Activity activity, int boardWidth, int boardHeight);

    void initialize();

    void start();

    void onNewGame();

    void updateGameInfo();

    void animateWin(int duration, boolean collect);

    void animateLose(int duration, boolean collect);

    void runAnimations();
}
