/*
 * Width and height are per cell, so a grid spans columns times width by rows times height.
 */
package grid;

import java.util.List;

/**
 * Images in rows and columns of equal cells; getImages lists them row by row.
 */
public interface ImageGrid {
    int getRows();

    int getColumns();

    int getTileWidth();

    int getTileHeight();

    List getImages();
}
