package app.consent;

import android.app.Activity;

/**
 * Consent form handed out by ConsentUtils.loadConsentForm.
 */
public interface ConsentForm {

    /**
     * Shows the form; the listener is told when it is dismissed, with a FormError or null.
     */
    void show(Activity activity, ConsentController.ConsentFormDismissedListener onDismissed);
}
