/*
 * Interval defaults to -1 and minimum size to 40; only the interval can be changed after
 * construction.
 */
package app.ads;

import java.io.Serializable;

/**
 * Configuración temporal: intervalo y tamaño mínimo.
 */
public class Timing implements Serializable {
    private int interval = -1;
    private int minSize = 40;

    public int getInterval() {
        return interval;
    }

    public int getMinSize() {
        return minSize;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
