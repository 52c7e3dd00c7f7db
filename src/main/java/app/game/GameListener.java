/*
 * Host callbacks for board size, leaving with ads and restarting the game.
 */
package app.game;

import android.view.View;

import core.HostContract;

public interface GameListener extends HostContract {
    void exitWithAds();

    int getBoardHeight();

    int getBoardWidth();

    void onClickVolverAhacer(View view);
}
