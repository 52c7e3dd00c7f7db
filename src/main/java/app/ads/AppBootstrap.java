/*
 * Refreshes the consent information and shows the consent form only when the status equals
 * REQUIRED. Every outcome funnels into one listener that copies whether ads may be requested into
 * the configuration. That listener serves for a shown form being dismissed, a form that failed to
 * load and a status that needs no form, and it is also passed as the last argument of the update
 * request.
 */
package app.ads;

import android.app.Activity;

import app.consent.ConsentController;
import app.consent.ConsentForm;
import app.consent.ConsentRequestParams;
import app.consent.ConsentUtils;
import app.consent.FormError;

/**
 * Asks for the player's consent before ads, through the consent form when it is required, and
 * keeps the answer in the configuration.
 */
public abstract class AppBootstrap {
    /**
     * The consent status that needs the form.
     */
    private static final int REQUIRED = 2;

    public static void initialize(final Activity activity, final AdConfig config) {
        final ConsentController controller = ConsentUtils.getConsentInfo(activity);
        final ConsentController.ConsentFormDismissedListener done = new ConsentController.ConsentFormDismissedListener() {
            @Override
            public void onDismissed(FormError formError) {
                // Both flags take the same value from canRequestAds, so allowed and personalized
                // never differ after this runs; the error argument is ignored.
                config.getConsent().setAdsAllowed(controller.canRequestAds());
                config.getConsent().setPersonalized(controller.canRequestAds());
            }
        };
        ConsentRequestParams params = new ConsentRequestParams.ConsentRequestParamsBuilder()
                .setConsentRequired(true).build();
        controller.requestConsentInfoUpdate(activity, params, new ConsentController.ConsentUpdateListener() {
            @Override
            public void onSuccess() {
                if (controller.getConsentStatus() != REQUIRED) {
                    // Null stands for no error when no form is needed.
                    done.onDismissed(null);
                    return;
                }
                ConsentUtils.loadConsentForm(activity, new ConsentUtils.ConsentFormLoadListener() {
                    @Override
                    public void onFormLoaded(ConsentForm consentForm) {
                        consentForm.show(activity, done);
                    }
                }, new ConsentUtils.ConsentErrorListener() {
                    @Override
                    public void onError(FormError formError) {
                        done.onDismissed(formError);
                    }
                });
            }
        }, done);
    }
}
