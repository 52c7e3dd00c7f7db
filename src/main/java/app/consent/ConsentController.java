/*
 * Consent contract: it reports whether ads may be requested and the current status code, and runs
 * an asynchronous update that reports success or a FormError through separate listeners.
 */
package app.consent;

import android.app.Activity;

public interface ConsentController {

    boolean canRequestAds();

    void requestConsentInfoUpdate(
            Activity activity,
            ConsentRequestParams params,
            ConsentUpdateListener onSuccess,
            ConsentFormDismissedListener onFailure
    );

    int getConsentStatus();

    interface ConsentUpdateListener {
        void onSuccess();
    }

    interface ConsentFormDismissedListener {
        void onDismissed(FormError formError);
    }
}
