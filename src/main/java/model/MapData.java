/*
 * Holds a puzzle's solution and its current arrangement. initialize fills images with one Tile per
 * cell and copies them into tiles, and arrange shuffles tiles until they differ from images. Both
 * lists share the same Tile objects and isSolved compares them element by element, so it tests
 * order only. Tile width and height are 0 until their setters are called.
 */
package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import grid.ImageGrid;

/**
 * A puzzle map: rows by columns of tiles whose images are the drawables "key_1" ... in the solved order.
 */
public class MapData implements ImageGrid {
    private final String key;
    private final int rows;
    private final int columns;
    private final List images = new ArrayList();
    private final List tiles = new ArrayList();
    private int tileWidth;
    private int tileHeight;

    public MapData(String key, int rows, int columns) {
        this.key = key;
        this.rows = rows;
        this.columns = columns;
    }

    /**
     * Makes the tiles in the solved order.
     */
    public void initialize() {
        images.clear();
        // Names run from 1 to rows times columns, e.g. a 3 by 4 map with key "m" gives m_1 through
        // m_12.
        for (int i = 1; i <= rows * columns; i++) {
            images.add(new Tile(key + "_" + i));
        }
        tiles.clear();
        tiles.addAll(images);
    }

    /**
     * Shuffles the tiles until they are out of order.
     */
    public void arrange() {
        // With one tile or none every order is solved, so the size check keeps the loop from
        // running forever; before initialize the list is empty and nothing is shuffled.
        while (tiles.size() > 1 && isSolved()) {
            Collections.shuffle(tiles);
        }
    }

    public boolean isSolved() {
        return tiles.equals(images);
    }

    public List getTiles() {
        return tiles;
    }

    @Override
    public List getImages() {
        return images;
    }

    public String getDescriptionKey() {
        return key;
    }

    @Override
    public int getRows() {
        return rows;
    }

    @Override
    public int getColumns() {
        return columns;
    }

    @Override
    public int getTileWidth() {
        return tileWidth;
    }

    public void setTileWidth(int tileWidth) {
        this.tileWidth = tileWidth;
    }

    @Override
    public int getTileHeight() {
        return tileHeight;
    }

    public void setTileHeight(int tileHeight) {
        this.tileHeight = tileHeight;
    }
}
