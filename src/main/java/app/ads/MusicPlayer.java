/*
 * Plays one looping track through a MediaPlayer that the first play creates while sound is
 * enabled. The player is kept between pause and play, so playback resumes. release frees it, and
 * the next play creates a fresh one.
 */
package app.ads;

import android.content.Context;
import android.media.MediaPlayer;

import app.start.R;

/**
 * The game's background music, looping while sound is enabled.
 */
public class MusicPlayer {
    private final Context context;
    private final SoundController sound;
    private MediaPlayer player;

    public MusicPlayer(Context context, AdConfig config, SoundController sound) {
        this.context = context;
        this.sound = sound;
    }

    public void play() {
        // This only gates starting: disabling sound later does not pause music already playing.
        if (sound.isEnabled()) {
            if (player == null) {
                player = MediaPlayer.create(context, R.raw.music);
                player.setLooping(true);
            }
            player.start();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
