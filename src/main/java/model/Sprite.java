/*
 * Base of the board's images: a key, a drawable name and a rectangle that starts in design units.
 * fitToBoard scales the rectangle to board pixels, and buildLayout or addTo then turns it into a
 * view. Every field can be changed through the setters before the view is built; a view already
 * built keeps the size and margins it was given.
 */
package model;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.Serializable;

import app.ads.ViewUtils;

/**
 * An image placed on the board at a position and size in board pixels.
 */
public class Sprite implements Serializable {
    private Integer key;
    private String imageName;
    private int x;
    private int y;
    private int width;
    private int height;

    public Sprite(int key, String imageName, int x, int y, int width, int height) {
        this.key = key;
        this.imageName = imageName;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Maps a position and size in design units onto the board, keeping the sprite inside it.
     */
    public void fitToBoard(int boardWidth, int boardHeight, int designWidth, int designHeight) {
        // Multiplying before dividing keeps integer precision, e.g. width 100 at design 1000 on a
        // 540 board gives 100*540/1000 = 54; a second call would scale the scaled values again.
        width = width * boardWidth / designWidth;
        height = height * boardHeight / designHeight;
        // The new width is used, so the whole sprite stays on the board: x 950 scales to 513 and
        // is clamped to 540-54 = 486, while a sprite wider than the board ends at 0.
        x = Math.max(0, Math.min(x * boardWidth / designWidth, boardWidth - width));
        y = Math.max(0, Math.min(y * boardHeight / designHeight, boardHeight - height));
    }

    /**
     * A panel showing the image, placed on a RelativeLayout board.
     */
    public LinearLayout buildLayout(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        int id = ViewUtils.getDrawableId(activity, imageName);
        // An id of 0 leaves the panel without a background.
        if (id != 0) {
            layout.setBackgroundResource(id);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // Pinned to the top-left corner, so the margins act as absolute x and y offsets inside the
        // RelativeLayout board.
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.leftMargin = x;
        params.topMargin = y;
        layout.setLayoutParams(params);
        return layout;
    }

    public View addTo(Activity activity, RelativeLayout board) {
        // buildLayout makes a new view on each call, so adding the same sprite twice gives two
        // separate views.
        View view = buildLayout(activity);
        board.addView(view);
        return view;
    }

    public Integer getKey() {
        return key;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
