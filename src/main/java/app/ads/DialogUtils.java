/*
 * Builds and shows standard AlertDialogs with an OK/Cancel or Yes/No pair; in both, the negative
 * button has no listener and only dismisses. The confirm dialog is widened to nine tenths of the
 * given width, while the exit dialog keeps its default size and shows an icon looked up by
 * drawable name.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import app.start.R;

/**
 * Yes/no dialogs.
 */
public abstract class DialogUtils {
    /**
     * Only the positive button runs the listener. The dialog takes most of the given width.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, int width,
                                         DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, null).show();
        // Applied after show(), once the dialog has a window. Integer math: a width of 1080 gives
        // 972 pixels.
        dialog.getWindow().setLayout(width * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Asks whether to leave the game; only yes runs the listener.
     */
    public static void showExitDialog(Activity activity, int screenHeight, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.exit_title)
                .setMessage(R.string.exit_message)
                .setPositiveButton(android.R.string.yes, listener)
                .setNegativeButton(android.R.string.no, null)
                .setIcon(ViewUtils.getDrawable(activity, "icono_cerrar_fondo_blanco"));
        builder.show();
    }
}
