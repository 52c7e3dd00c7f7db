// Stand-in for Play services' sign-in client: C() silent sign-in, z() the sign-in screen Intent,
// B() sign-out. Tasks complete at once.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleSignInClient {
    static final String EXTRA_SCOPES = "scopes";

    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /** Silent sign-in: succeeds with the signed-in account, fails when there is none. */
    public Task<GoogleSignInAccount> C() {
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<GoogleSignInAccount>();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account != null && GoogleSignIn.hasPermissions(account, options.T0()))
            source.setResult(account);
        else
            source.setException(new IllegalStateException("Sign-in required"));
        return source.getTask();
    }

    /** Opens SignInScreen, which grants these options' scopes. */
    public Intent z() {
        return new Intent(activity, SignInScreen.class).putExtra(EXTRA_SCOPES, options.T0());
    }

    /** Forgets the signed-in account. */
    public Task<Void> B() {
        GoogleSignIn.setAccount(null);
        TaskCompletionSource<Void> source = new TaskCompletionSource<Void>();
        source.setResult(null);
        return source.getTask();
    }
}
