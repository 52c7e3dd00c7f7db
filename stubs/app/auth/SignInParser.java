// Stand-in for Play services' sign-in API entry: api.getResult(Intent) reads the result Intent of
// the sign-in screen; Options is the options object of the auth proxy client.
package app.auth;

import android.content.Intent;

import com.google.android.gms.common.api.Api;

public final class SignInParser {
    /** Extra holding the signed-in account's email in the sign-in screen's result. */
    public static final String EXTRA_ACCOUNT = "account";

    public static final SignInParser api = new SignInParser();

    private SignInParser() {
    }

    /** Success when the Intent carries a signed-in account. */
    public Result getResult(Intent data) {
        return new Result(data != null && data.getStringExtra(EXTRA_ACCOUNT) != null);
    }

    public static final class Result {
        private final boolean success;

        Result(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    public static final class Options implements Api.ApiOptions {
    }
}
