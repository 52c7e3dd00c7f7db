// Stand-in for Play services' sign-in entry point: keeps the signed-in account for the process.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import java.util.Arrays;

public final class GoogleSignIn {
    /** The signed-in account; null while signed out. */
    private static GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // The context is ignored, while Play services reads the account from stored sign-in state.
        return account;
    }

    /** True when the account was granted every scope asked for. */
    public static boolean hasPermissions(GoogleSignInAccount account, String... scopes) {
        return account != null && account.scopes.containsAll(Arrays.asList(scopes));
    }

    static void setAccount(GoogleSignInAccount signedIn) {
        account = signedIn;
    }
}
