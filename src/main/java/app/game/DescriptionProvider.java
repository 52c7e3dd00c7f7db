/*
 * One method, no arguments; each implementation decides where the text comes from.
 */
package app.game;

/**
 * Gives the text the message bar shows for the item being played.
 */
public interface DescriptionProvider {
    String getDescription();
}
