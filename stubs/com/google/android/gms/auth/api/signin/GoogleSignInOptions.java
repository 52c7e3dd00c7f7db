// Stand-in for Play services' sign-in options: the scopes a sign-in asks for. A is the default
// options (T0() gives their scopes).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions A = new GoogleSignInOptions("profile");

    private final String[] scopes;

    private GoogleSignInOptions(String... scopes) {
        this.scopes = scopes;
    }

    /** The scopes asked for. */
    public String[] T0() {
        return scopes.clone();
    }
}
