// Stand-in for Play Games' leaderboard and achievements screens: one plain activity listing, in a
// TextView, the leaderboard's best score (Intent with EXTRA_LEADERBOARD) or the achievements with
// their states.
package app.games;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Map;

import app.members.Member;

public class GamesScreen extends Activity {
    static final String EXTRA_LEADERBOARD = "leaderboard";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String board = getIntent().getStringExtra(EXTRA_LEADERBOARD);
        StringBuilder text = new StringBuilder();
        synchronized (GamesClient.class) {
            if (board != null) {
                Long best = GamesClient.bestScores.get(board);
                text.append("Leaderboard ").append(board).append("\nBest: ")
                        .append(best == null ? "-" : best.toString());
            } else {
                text.append("Achievements");
                // Only ids and locked or unlocked are listed here, while the Play Games screen
                // shows each achievement's name and description.
                for (Map.Entry<String, Integer> e : GamesClient.achievementStates.entrySet())
                    text.append('\n').append(e.getKey()).append(": ")
                            .append(e.getValue() == Member.STATE_UNLOCKED ? "unlocked" : "locked");
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
