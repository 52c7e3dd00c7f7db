// Stand-in for Play services' sign-in screen: signs in a fixed local player with the scopes the
// Intent asks for at once and returns RESULT_OK with an Intent SignInParser reads as success.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.auth.SignInParser;

public class SignInScreen extends Activity {
    private static final String PLAYER = "player@local";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] scopes = getIntent().getStringArrayExtra(GoogleSignInClient.EXTRA_SCOPES);
        GoogleSignIn.setAccount(new GoogleSignInAccount(PLAYER, scopes != null ? scopes : new String[0]));
        setResult(RESULT_OK, new Intent().putExtra(SignInParser.EXTRA_ACCOUNT, PLAYER));
        finish();
    }
}
