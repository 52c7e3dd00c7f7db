/*
 * from() starts a screen with start() and then loops over each activity that screen starts,
 * calling idle() after every step. launcher() and background() are lookups used by the tests. The
 * Choreographer pause that from() sets stays in effect after it returns, so later frames also
 * advance only through idle().
 */
package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Goes where the app goes: starts each screen it starts, hands results back, and stops at the
 * first screen that starts nothing more. Frames run only as time passes, so endless animations
 * don't hold the looper.
 */
public final class Follow {
    private Follow() {
    }

    /** The launch intent of the package, as Android starts the app. */
    public static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The drawable resource a view's background was made from. */
    public static int background(View view) {
        // Reads the shadow of the background drawable, so the view must have a background.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    public static Activity from(Intent intent) throws Exception {
        ShadowChoreographer.setPaused(true);
        Activity current = start(intent);
        // Robolectric records a plain startActivity with a negative request code, and that new
        // screen becomes the current one. For a real request, the caller stays current and the
        // loop goes on until the current screen starts nothing more.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(current).getNextStartedActivityForResult()) != null; ) {
            Activity started = start(next.intent);
            if (next.requestCode < 0) {
                current = started;
            } else {
                // The result is read right after setup, so only a result set during create, start
                // or resume is handed back.
                shadowOf(current).receiveResult(next.intent, shadowOf(started).getResultCode(),
                        shadowOf(started).getResultIntent());
                idle();
            }
        }
        return current;
    }

    public static Activity start(Intent intent) throws Exception {
        // The component must name an Activity class on the test classpath; otherwise asSubclass
        // throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Lets a second pass, enough for posted work, layout and short animations.
     */
    public static void idle() {
        // idleFor also advances the looper's clock, so delayed posts that fall due within the
        // second run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
