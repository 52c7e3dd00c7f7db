package app.tasks;

import com.google.android.gms.common.Feature;

/**
 * Constantes relacionadas con las features del AppSet ID.
 */
public abstract class AppSetIdConstants {
    /**
     * Declares the feature named app_set_id at version 1. The list wraps it for calls that expect
     * an array.
     */
    public static final Feature APP_SET_ID_INFO = new Feature("app_set_id", 1L);
    /**
     * Lista de features del AppSet ID.
     */
    public static final Feature[] APP_SET_ID_INFO_LIST = new Feature[]{APP_SET_ID_INFO};
}
