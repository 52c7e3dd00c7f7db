// Stand-in for Play Games' achievement entry: an id and a state (0 unlocked, 1 revealed but locked).
package app.members;

public class Member {
    public static final int STATE_UNLOCKED = 0;
    /**
     * This stub has no hidden state, which Play Games numbers 2.
     */
    public static final int STATE_REVEALED = 1;

    private final String id;
    private final int state;

    public Member(String id, int state) {
        this.id = id;
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }
}
