// Stand-in for the UMP consent SDK's consent information: answers from its status, which an info
// update sets from the request (REQUIRED or NOT_REQUIRED) and a shown form turns to OBTAINED.
package consentcore;

import android.app.Activity;

import app.consent.ConsentController;
import app.consent.ConsentRequestParams;

public final class ConsentInfo implements ConsentController {
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;

    private int status = UNKNOWN;

    @Override
    public synchronized boolean canRequestAds() {
        return status == NOT_REQUIRED || status == OBTAINED;
    }

    /** Always succeeds; consent already obtained stays obtained while the request requires it. */
    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParams params,
            ConsentUpdateListener onSuccess, ConsentFormDismissedListener onFailure) {
        synchronized (this) {
            if (!params.getConsentRequired()) {
                status = NOT_REQUIRED;
            } else if (status != OBTAINED) {
                status = REQUIRED;
            }
        }
        // onSuccess is called synchronously and onFailure never is, while UMP's update fetches
        // over the network and reports later.
        onSuccess.onSuccess();
    }

    @Override
    public synchronized int getConsentStatus() {
        return status;
    }

    synchronized void setConsentStatus(int status) {
        this.status = status;
    }
}
