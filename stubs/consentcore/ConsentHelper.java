// Stand-in for the UMP consent SDK's device helpers: whether this device is an emulator, and this
// device's id as listed in test-device lists.
package consentcore;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class ConsentHelper {
    private ConsentHelper() {
    }

    /** True on an emulator. */
    public static boolean isTestEnvironment() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("sdk_gphone") || Build.MODEL.contains("Emulator");
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
