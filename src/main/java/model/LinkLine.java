/*
 * Immutable endpoints of a link, from (x1, y1) to (x2, y2), read by LinkView when it draws;
 * swapping the two ends draws the same line.
 */
package model;

/**
 * A line between two token centres, in board pixels.
 */
public class LinkLine {
    private final int x1;
    private final int y1;
    private final int x2;
    private final int y2;

    public LinkLine(int x1, int y1, int x2, int y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public int getX1() {
        return x1;
    }

    public int getY1() {
        return y1;
    }

    public int getX2() {
        return x2;
    }

    public int getY2() {
        return y2;
    }
}
