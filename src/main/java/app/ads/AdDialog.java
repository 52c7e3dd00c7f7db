package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public interface AdDialog {

    AdCallbacks getModel();

    boolean isVisible();

    /**
     * cols and rows give the grid shape inside width by height.
     */
    void layoutGrid(LinearLayout grid, int width, int height, int cols, int rows);

    void showMessage(String text, int duration);

    void setLabel(String label);

    void addOverlay(ViewGroup container, int x, int y, int size, View.OnClickListener listener);
}
