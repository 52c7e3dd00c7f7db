/*
 * Cell images are identified by file name alone.
 */
package grid;

/**
 * One image of an image grid, named by its file.
 */
public interface GridImage {
    String getFileName();
}
