/*
 * Holds the screen and board size read in setUp, and offers helpers that start screens with extras
 * and show one- or two-button dialogs. The sizes stay 0 until setUp runs. The ad listener
 * callbacks do nothing here.
 */
package core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.ads.AdConfig;
import app.ads.ViewUtils;

/**
 * Base of the app's screens: screen and board size, opening other screens and plain dialogs.
 * The concrete screen calls super.onCreate before the setup method of its base.
 */
public abstract class BaseActivity extends Activity implements Listener {
    protected int screenWidth;
    protected int screenHeight;
    protected int boardWidth;
    protected int boardHeight;
    protected ProgressDialog progressDialog;

    /**
     * Reads the screen size. The board takes the whole screen.
     */
    public void setUp(Bundle savedInstanceState, AdConfig config) {
        DisplayMetrics metrics = ViewUtils.displayMetrics(this);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The board is the full screen: a 1080 × 1920 display gives a 1080 × 1920 board.
        boardWidth = screenWidth;
        boardHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void openActivity(Activity from, Class target, String transitionText) {
        // Delegates with an empty map, so the target gets no extras.
        openActivity(from, target, new HashMap(), transitionText);
    }

    /**
     * Shows the transition text and starts the target with each entry of params as an extra.
     */
    public void openActivity(Activity from, Class target, Map params, String transitionText) {
        // The toast is shown before the screen starts.
        Toast.makeText(from, transitionText, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(from, target);
        for (Iterator it = params.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            // Every key must be a String and every value Serializable, or the cast throws
            // ClassCastException.
            intent.putExtra((String) entry.getKey(), (Serializable) entry.getValue());
        }
        from.startActivity(intent);
    }

    /**
     * A message with one button; icon -1 shows none.
     */
    public void showMessage(String title, String message, int icon, String buttonText, boolean cancelable,
                            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setCancelable(cancelable).setPositiveButton(buttonText, listener);
        // -1 is the no-icon marker; any other value is passed to setIcon as a resource id.
        if (icon != -1) {
            builder.setIcon(icon);
        }
        builder.show();
    }

    /**
     * Asks to confirm; only OK runs the listener.
     */
    public void showConfirm(String title, String message, int icon, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, null);
        if (icon != -1) {
            builder.setIcon(icon);
        }
        builder.show();
    }

    /**
     * Once play has started the menu closes; the board opens it again from its menu row.
     */
    public void onPlayStarted() {
        // Finishes this screen, which removes it from the back stack.
        finish();
    }

    @Override
    public void onAdStateChanged() {
    }

    @Override
    public void onAdContainerFound() {
    }
}
