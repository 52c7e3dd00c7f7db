package model;

/**
 * Hears the events of a game's modules.
 */
public interface ModuleEventListener {
}
