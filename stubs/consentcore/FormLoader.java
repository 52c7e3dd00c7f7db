// Stand-in for the UMP consent SDK's form loader: a form is available once consent info has been
// updated; showing it gives consent when consent is required, then reports it dismissed.
package consentcore;

import android.app.Activity;

import app.consent.ConsentController;
import app.consent.ConsentForm;
import app.consent.ConsentUtils;
import app.consent.FormError;

public final class FormLoader {
    /** Code of the error given when no form is available. */
    public static final int NO_FORM = 1;

    private final ConsentInfo info;

    FormLoader(ConsentInfo info) {
        this.info = info;
    }

    public void load(ConsentUtils.ConsentFormLoadListener onSuccess, ConsentUtils.ConsentErrorListener onError) {
        if (info.getConsentStatus() == ConsentInfo.UNKNOWN) {
            onError.onError(new FormError(NO_FORM, "No form: consent info was not updated"));
            return;
        }
        onSuccess.onFormLoaded(new ConsentForm() {
            @Override
            public void show(Activity activity, ConsentController.ConsentFormDismissedListener onDismissed) {
                // Consent is granted with no form shown, while UMP shows the form and the user's
                // choice sets the status.
                if (info.getConsentStatus() == ConsentInfo.REQUIRED) {
                    info.setConsentStatus(ConsentInfo.OBTAINED);
                }
                onDismissed.onDismissed(null);
            }
        });
    }
}
