/*
 * A plain View that draws its LinkLine as one straight anti-aliased segment; colour and stroke
 * width are set through setters and used on the next draw.
 */
package model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.ads.LayoutMetrics;

/**
 * Draws one link line across the board.
 */
public class LinkView extends View {
    private final LinkLine line;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinkView(Context context, LayoutMetrics metrics, LinkLine line) {
        super(context);
        this.line = line;
    }

    public void setColor(int color) {
        // Takes effect the next time the view draws.
        paint.setColor(color);
    }

    public void setStrokeWidth(int width) {
        paint.setStrokeWidth(width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Coordinates are in the view's own space, so the line lands on the tokens only when the
        // view sits at the board's origin and spans it.
        canvas.drawLine(line.getX1(), line.getY1(), line.getX2(), line.getY2(), paint);
    }
}
