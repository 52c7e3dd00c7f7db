/*
 * A puzzle piece: its file name is fixed at construction, while the label and the View stay null
 * until set.
 */
package model;

import android.view.View;

import grid.GridImage;

/**
 * One piece of a puzzle map: its image file, its label on the board and its view.
 */
public class Tile implements GridImage {
    private final String fileName;
    private String label;
    private View view;

    public Tile(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public View getView() {
        return view;
    }

    /**
     * MapData puts the same Tile objects in its solution list and its current order, so a view set
     * here is seen from both.
     */
    public void setView(View view) {
        this.view = view;
    }
}
