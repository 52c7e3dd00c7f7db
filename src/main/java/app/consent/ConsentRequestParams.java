/*
 * Immutable consent request options, copied from a nested builder at build time; the
 * package-private constructor limits creation to this package and the builder.
 */
package app.consent;

public class ConsentRequestParams {

    private final ConsentSettings settings;
    private final boolean consentRequired;
    private final String testDeviceId;

    ConsentRequestParams(ConsentRequestParamsBuilder builder) {
        consentRequired = builder.consentRequired;
        testDeviceId = builder.testDeviceId;
        settings = builder.settings;
    }

    public ConsentSettings getSettings() {
        return settings;
    }

    public boolean getConsentRequired() {
        return consentRequired;
    }

    public final String getTestDeviceId() {
        return testDeviceId;
    }

    public static final class ConsentRequestParamsBuilder {

        private ConsentSettings settings;
        private boolean consentRequired;
        /**
         * The builder has no setters for settings or testDeviceId, so params built through it
         * carry null for both, and consentRequired defaults to false.
         */
        private String testDeviceId;

        public ConsentRequestParams build() {
            return new ConsentRequestParams(this);
        }

        public ConsentRequestParamsBuilder setConsentRequired(boolean consentRequired) {
            this.consentRequired = consentRequired;
            return this;
        }
    }
}
