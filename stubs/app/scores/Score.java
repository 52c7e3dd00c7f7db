// Stand-in for Play Games' leaderboard score of the player.
package app.scores;

public class Score {
    private final long rawScore;

    public Score(long rawScore) {
        this.rawScore = rawScore;
    }

    public long getRawScore() {
        return rawScore;
    }
}
