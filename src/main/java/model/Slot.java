package model;

/**
 * A saved place of a token on the board.
 */
public class Slot {
}
