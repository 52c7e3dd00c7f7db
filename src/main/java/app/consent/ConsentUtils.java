/*
 * Static entry points that fetch the consent manager for a context, then either return its
 * controller or start loading a consent form, with the form delivered to one listener and any
 * FormError to the other.
 */
package app.consent;

import android.content.Context;

import consentcore.ConsentManagerProvider;

public abstract class ConsentUtils {

    public static ConsentController getConsentInfo(Context context) {
        return ConsentManagerProvider.get(context).getConsentController();
    }

    public static void loadConsentForm(
            Context context,
            ConsentFormLoadListener onSuccess,
            ConsentErrorListener onError
    ) {
        ConsentManagerProvider.get(context).getFormLoader().load(onSuccess, onError);
    }

    public interface ConsentFormLoadListener {
        void onFormLoaded(ConsentForm consentForm);
    }

    public interface ConsentErrorListener {
        void onError(FormError formError);
    }
}
