// Stand-in for Play services' signed-in account: an email and the scopes granted to it.
package com.google.android.gms.auth.api.signin;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class GoogleSignInAccount {
    private final String email;
    final Set<String> scopes;

    GoogleSignInAccount(String email, String[] scopes) {
        this.email = email;
        this.scopes = new HashSet<String>(Arrays.asList(scopes));
    }

    public String getEmail() {
        return email;
    }
}
