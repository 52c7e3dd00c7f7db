/*
 * Operations a dialog host supplies: its rule callbacks, a connection check, score submission and
 * achievement unlocking by id, and builders that add a score view or tries button sized from the
 * screen and target widths.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public interface AdDialog {

    AdCallbacks getRules();

    boolean isConnected();

    /**
     * frameType picks the frame drawn around the score.
     */
    void addScoreView(LinearLayout container, int screenWidth, int width, int score, int frameType);

    void submitScore(String leaderboardId, int score);

    void unlockAchievement(String achievementId);

    void addTriesButton(ViewGroup container, int screenWidth, int width, int tries, View.OnClickListener listener);
}
