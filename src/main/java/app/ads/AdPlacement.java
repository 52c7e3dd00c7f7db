package app.ads;

import java.io.Serializable;

/**
 * Configuración de posición del banner publicitario.
 */
public class AdPlacement implements Serializable {
    private boolean topEnabled = true;
    private boolean bottomEnabled = false;
    private boolean inlineEnabled = false;
    private boolean floating = false;

    /**
     * Only bottom, inline and floating count; topEnabled does not affect the result.
     */
    public boolean isAnyEnabled() {
        return bottomEnabled || inlineEnabled || floating;
    }

    public boolean isFloating() {
        return floating;
    }

    public boolean isBottomEnabled() {
        return bottomEnabled;
    }

    public boolean isInlineEnabled() {
        return inlineEnabled;
    }

    public void setBottomEnabled(boolean bottomEnabled) {
        this.bottomEnabled = bottomEnabled;
    }

    public void setInlineEnabled(boolean inlineEnabled) {
        this.inlineEnabled = inlineEnabled;
    }

    public void setFloating(boolean floating) {
        this.floating = floating;
    }
}
