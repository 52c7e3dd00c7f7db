package app.ads;

import java.io.Serializable;

/**
 * Opciones que ofrece la pantalla de ajustes.
 */
public class AdPlacement implements Serializable {
    private boolean topEnabled = true;
    private boolean languageListEnabled = false;
    private boolean passPercentageEnabled = false;
    private boolean resetStatesEnabled = false;

    /**
     * Only the language list, pass percentage and reset states count; topEnabled does not affect
     * the result.
     */
    public boolean isAnyEnabled() {
        return languageListEnabled || passPercentageEnabled || resetStatesEnabled;
    }

    public boolean isResetStatesEnabled() {
        return resetStatesEnabled;
    }

    public boolean isLanguageListEnabled() {
        return languageListEnabled;
    }

    public boolean isPassPercentageEnabled() {
        return passPercentageEnabled;
    }

    public void setLanguageListEnabled(boolean languageListEnabled) {
        this.languageListEnabled = languageListEnabled;
    }

    public void setPassPercentageEnabled(boolean passPercentageEnabled) {
        this.passPercentageEnabled = passPercentageEnabled;
    }

    public void setResetStatesEnabled(boolean resetStatesEnabled) {
        this.resetStatesEnabled = resetStatesEnabled;
    }
}
