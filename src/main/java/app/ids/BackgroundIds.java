/*
 * Fixed drawable ids; MainActivity.setBackgroundLevel maps its four levels onto bg1 to bg4.
 */
package app.ids;

public abstract class BackgroundIds {
    public static int bg1 = 2131165637;

    public static int bg2 = 2131165638;

    public static int bg3 = 2131165639;

    public static int bg4 = 2131165640;

    public static int bg5 = 2131166136;
}
