/*
 * Plays short effects one at a time, because each play first releases the previous MediaPlayer and
 * so cuts off an effect still sounding. stop may be called when no player exists.
 */
package app.ads;

import android.content.Context;
import android.media.MediaPlayer;

import app.start.R;

/**
 * The game's sound effects, played only while sound is enabled.
 */
public class SoundController {
    private final Context context;
    private boolean enabled = true;
    private MediaPlayer player;

    public SoundController(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void playClick() {
        play(R.raw.click);
    }

    public void playCompletion() {
        play(R.raw.completion);
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void play(int sound) {
        // When disabled nothing is released, so an effect already playing finishes.
        if (enabled) {
            stop();
            player = MediaPlayer.create(context, sound);
            player.start();
        }
    }
}
