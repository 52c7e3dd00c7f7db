/*
 * Holds a consent status and a precomputed flag saying whether ads may be requested, both fixed
 * when ConsentSettingsBuilder.build runs.
 */
package app.consent;

import android.content.Context;

import consentcore.ConsentHelper;

import java.util.ArrayList;
import java.util.List;

public class ConsentSettings {

    private final boolean canRequestAds;
    private final int status;

    ConsentSettings(
            boolean canRequestAds, ConsentSettingsBuilder builder
    ) {
        this.canRequestAds = canRequestAds;
        status = builder.status;
    }

    public int getStatus() {
        return status;
    }

    public boolean getCanRequestAds() {
        return canRequestAds;
    }

    public static class ConsentSettingsBuilder {
        private final Context context;
        private final List testDeviceIds = new ArrayList();
        private int status = 0;
        private boolean forceRequest;

        public ConsentSettingsBuilder(Context context) {
            this.context = context.getApplicationContext();
        }

        public ConsentSettings build() {
            // True in a test environment, for a listed test device or when forced. The checks
            // short-circuit, so the device id is read only outside a test environment. With the
            // empty default list and forceRequest false, only the test-environment check can yield
            // true.
            boolean canRequestAds = ConsentHelper.isTestEnvironment()
                    || testDeviceIds.contains(ConsentHelper.getDeviceId(context))
                    || forceRequest;
            return new ConsentSettings(canRequestAds, this);
        }
    }
}
