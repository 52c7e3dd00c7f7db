/*
 * Ad consent flags: ads start allowed and personalized, and each of the two can be switched
 * through its own setter.
 */
package app.ads;

import java.io.Serializable;

/**
 * Estado de consentimiento para anuncios.
 */
public class ConsentState implements Serializable {
    private boolean consentShown = false;

    private boolean adsAllowed = true;
    /**
     * Independent of adsAllowed; turning ads off leaves this flag as it was.
     */
    private boolean personalized = true;

    public boolean isPersonalized() {
        return personalized;
    }

    public boolean isAdsAllowed() {
        return adsAllowed;
    }

    public void setPersonalized(boolean personalized) {
        this.personalized = personalized;
    }

    public void setAdsAllowed(boolean adsAllowed) {
        this.adsAllowed = adsAllowed;
    }
}
