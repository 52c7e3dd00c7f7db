/*
 * Stateless static helpers used by the screens. The only shared state is one Random reused by
 * every randomInt call.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import app.start.R;

/**
 * Small helpers for screens: named drawables, sizes, icons, dates and preferences.
 */
public abstract class ViewUtils {
    private static final Random random = new Random();

    public static String getCurrentDate() {
        // Locale.US keeps the digits ASCII whatever the default locale is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Applies the language chosen in the settings screen, if any.
     */
    public static void applyPreferences(Activity activity, SharedPreferences preferences) {
        // The settings screen writes this key; when it is absent, the current locale is left
        // untouched.
        String language = preferences.getString("listaIdiomas", null);
        if (language != null) {
            Locale locale = new Locale(language);
            // Both the JVM default and the activity's resources are changed, so both formatting
            // and string lookups follow the chosen language.
            Locale.setDefault(locale);
            Configuration configuration = activity.getResources().getConfiguration();
            configuration.setLocale(locale);
            activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        }
    }

    public static boolean isTablet(Context context) {
        // Masks the size bits of screenLayout: large and xlarge count as tablet, normal and small
        // do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isFamilyModeEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.family_mode);
    }

    /**
     * 0 when no drawable has that name.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Null when no drawable has that name.
     */
    public static Drawable getDrawable(Context context, String name) {
        int id = getDrawableId(context, name);
        return id == 0 ? null : context.getResources().getDrawable(id);
    }

    /**
     * A number from min up to, but not including, max.
     */
    public static int randomInt(int max, int min) {
        // max comes first and must be greater than min, or nextInt throws
        // IllegalArgumentException. Example: randomInt(5, 2) returns 2, 3 or 4.
        return min + random.nextInt(max - min);
    }

    public static DisplayMetrics displayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static void setSize(View view, int width, int height) {
        // The view must already have layout parameters, e.g. from being added to a parent, or
        // params is null.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setLeftIcon(TextView view, Drawable icon, int size) {
        setIcons(view, icon, null, size);
    }

    public static void setRightIcon(TextView view, Drawable icon, int size) {
        setIcons(view, null, icon, size);
    }

    /**
     * The icon takes the button's place of its text.
     */
    public static void setButtonIcon(TextView button, Drawable icon, int size) {
        setIcons(button, icon, null, size);
    }

    private static void setIcons(TextView view, Drawable left, Drawable right, int size) {
        Drawable icon = left != null ? left : right;
        if (icon != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the square size
            // × size bounds are set here. Only one of left and right is expected to be non-null.
            icon.setBounds(0, 0, size, size);
        }
        // Passing null for top, bottom and the unused side clears any icon previously there.
        view.setCompoundDrawables(left, null, right, null);
    }
}
