package app.ads;

import android.content.Context;

/**
 * Guarda el nombre del paquete de la aplicación.
 */
public class AppPackage {
    private String pkgName;

    public AppPackage(Context ctx) {
        pkgName = ctx.getPackageName();
    }
}
