// Stand-in for Play Games' achievements and leaderboards clients. State lives for the process:
// unlocked achievements and each leaderboard's best submitted score are what later loads return.
// The stand-in cannot know the game's configured achievements: tests play the server's part by
// declaring one revealed but locked (state 1) with GamesClient.reveal(id); unlock(id) sets state 0.
// Without a signed-in account, unlocks and scores are ignored and every task fails.
package app.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.members.Member;
import app.members.MemberList;
import app.scores.Score;

public final class GamesClient {
    /** Achievement id to state, in the order first seen. */
    static final Map<String, Integer> achievementStates = new LinkedHashMap<String, Integer>();
    /** Leaderboard id to the player's best score. */
    static final Map<String, Long> bestScores = new HashMap<String, Long>();

    private GamesClient() {
    }

    public static Achievements achievements(Activity activity, GoogleSignInAccount account) {
        return new Achievements(activity, account != null);
    }

    public static Leaderboards leaderboards(Activity activity, GoogleSignInAccount account) {
        return new Leaderboards(activity, account != null);
    }

    /** Declares an achievement revealed but locked, unless it is already unlocked. */
    public static synchronized void reveal(String id) {
        if (!achievementStates.containsKey(id))
            achievementStates.put(id, Member.STATE_REVEALED);
    }

    private static <T> Task<T> done(boolean signedIn, T value) {
        TaskCompletionSource<T> source = new TaskCompletionSource<T>();
        if (signedIn)
            source.setResult(value);
        else
            source.setException(new IllegalStateException("Not signed in"));
        return source.getTask();
    }

    public static final class Achievements {
        private final Activity activity;
        private final boolean signedIn;

        Achievements(Activity activity, boolean signedIn) {
            this.activity = activity;
            this.signedIn = signedIn;
        }

        public void unlock(String id) {
            synchronized (GamesClient.class) {
                if (signedIn)
                    achievementStates.put(id, Member.STATE_UNLOCKED);
            }
        }

        /** Every known achievement with its state; forceReload changes nothing here. */
        public Task<Result> load(boolean forceReload) {
            List<Member> members = new ArrayList<Member>();
            synchronized (GamesClient.class) {
                for (Map.Entry<String, Integer> e : achievementStates.entrySet())
                    members.add(new Member(e.getKey(), e.getValue()));
            }
            return done(signedIn, new Result(new MemberList(members)));
        }

        public Task<Intent> getAchievementsIntent() {
            return done(signedIn, new Intent(activity, GamesScreen.class));
        }
    }

    public static final class Leaderboards {
        private final Activity activity;
        private final boolean signedIn;

        Leaderboards(Activity activity, boolean signedIn) {
            this.activity = activity;
            this.signedIn = signedIn;
        }

        /** Keeps the higher of the stored best and this score. */
        public void submitScore(String leaderboardId, long score) {
            synchronized (GamesClient.class) {
                Long best = bestScores.get(leaderboardId);
                // The higher score always wins here, while Play Games also has leaderboards where
                // a lower score ranks better.
                if (signedIn && (best == null || score > best))
                    bestScores.put(leaderboardId, score);
            }
        }

        /** The player's best as a Score, or a Result whose get() is null before any submit. */
        public Task<Result> loadPlayerScore(String leaderboardId, int timeSpan, int collection) {
            // timeSpan and collection are ignored in this stub, so one best score stands for every
            // span and collection, while Play Games keeps daily, weekly and all-time scores apart.
            Long best;
            synchronized (GamesClient.class) {
                best = bestScores.get(leaderboardId);
            }
            return done(signedIn, new Result(best == null ? null : new Score(best)));
        }

        public Task<Intent> getLeaderboardIntent(String leaderboardId, int timeSpan, int collection) {
            // The time span and collection are ignored here too, and the screen shows only the one
            // best score.
            return done(signedIn, new Intent(activity, GamesScreen.class)
                    .putExtra(GamesScreen.EXTRA_LEADERBOARD, leaderboardId));
        }
    }
}
