package core;

import java.io.Serializable;

/**
 * Settings the splash screen hands to the update check.
 */
public class AppSettings implements Serializable {
}
