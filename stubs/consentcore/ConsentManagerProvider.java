// Stand-in for the UMP consent SDK's entry point: one consent controller and form loader per
// application, kept for the life of the process.
package consentcore;

import android.content.Context;

public final class ConsentManagerProvider {
    private static ConsentManagerProvider current;

    private final Context appContext;
    private final ConsentInfo controller = new ConsentInfo();
    private final FormLoader formLoader = new FormLoader(controller);

    private ConsentManagerProvider(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized ConsentManagerProvider get(Context context) {
        Context app = context.getApplicationContext();
        if (current == null || current.appContext != app) {
            current = new ConsentManagerProvider(app);
        }
        return current;
    }

    public ConsentInfo getConsentController() {
        return controller;
    }

    public FormLoader getFormLoader() {
        return formLoader;
    }
}
