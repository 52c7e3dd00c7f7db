/*
 * Picks one text size for a set of lines in the constructor. That size is reused both to add
 * centered TextViews to a panel and to predict their height with a StaticLayout, so rendered and
 * measured text agree. The style applies only to later render calls.
 */
package app.ads;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import res.DrawableRes;

/**
 * Writes text into a panel at the largest size at which its longest line fits the given width,
 * but no larger than a twentieth of the screen width and no smaller than a fiftieth. Longer text
 * wraps.
 */
public class BannerAdLoader {
    private final Context context;
    private final int width;
    private final boolean singleLine;
    private final float textSize;
    private int style = 0;

    public BannerAdLoader(Context context, int screenWidth, List lines, int width) {
        this(context, screenWidth, lines, width, false);
    }

    public BannerAdLoader(Context context, int screenWidth, List lines, int width, boolean singleLine) {
        this.context = context;
        this.width = width;
        this.singleLine = singleLine;
        float max = screenWidth / 20f;
        float size = max;
        Paint paint = new Paint();
        paint.setTextSize(max);
        for (Object line : lines) {
            // Measured at the maximum size after the HTML markup is stripped, so tags do not count
            // toward the width.
            float measured = paint.measureText(Html.fromHtml(String.valueOf(line)).toString());
            if (measured > 0) {
                // Width scales linearly with size, so this is the size at which the line just
                // fills width. Example: screenWidth 1000 gives max 50, and a line measuring 800 px
                // into width 400 gives 50 × 400 / 800 = 25.
                size = Math.min(size, max * width / measured);
            }
        }
        // The floor is applied last: on a 1000 px screen a line that would need 10 gets 20 instead
        // and wraps. Empty lines measure 0 and are skipped, so with no lines the size stays at the
        // maximum.
        this.textSize = Math.max(size, screenWidth / 50f);
    }

    /**
     * 0 writes bold titles, 1 plain body text.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    public void render(ViewGroup panel, String text, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(Html.fromHtml(text));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setTextColor(context.getResources().getColor(DrawableRes.font_color));
        view.setTypeface(style == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(singleLine);
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        // A width of 0 or less lets the view size itself to its text.
        panel.addView(view, new LinearLayout.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Height of the text when written into the width.
     */
    public int measureHeight(String text) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        // The width is kept at least 1 pixel so a zero width still builds a layout.
        return new StaticLayout(Html.fromHtml(text), paint, Math.max(width, 1), Layout.Alignment.ALIGN_CENTER,
                1f, 0f, false).getHeight();
    }
}
