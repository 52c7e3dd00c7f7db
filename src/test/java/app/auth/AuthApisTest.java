/*
 * Checks the client builders. Each one must pass the context, looper and ClientSettings through by
 * identity and give the expected client type. Builders for typed options must reject options of
 * another type with ClassCastException. assertBuiltFrom compares every value with assertSame, so a
 * copied value would fail.
 */
package app.auth;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import authclient.AuthClient;
import authproxy.ProxyClient;
import signin.SignInClientImpl;

/** Each builder builds its client from what it is given. */
@RunWith(RobolectricTestRunner.class)
public class AuthApisTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Looper looper = Looper.getMainLooper();
    private final ClientSettings settings = new ClientSettings();

    private void assertBuiltFrom(Api.Client client, Object options) {
        assertSame(context, client.getContext());
        assertSame(looper, client.getLooper());
        assertSame(settings, client.getClientSettings());
        assertSame(options, client.getOptions());
    }

    @Test
    public void buildersBuildTheirClients() {
        // PROXY_API's builder is expected to be a ProxyAltClientBuilder.
        assertTrue(AuthApis.PROXY_API.getClientBuilder() instanceof ProxyAltClientBuilder);
        Api.Client proxy = AuthApis.PROXY_API.getClientBuilder()
                .buildClient(context, looper, settings, new Object(), null, null);
        assertTrue(proxy instanceof ProxyClient);
        // Options passed as a plain Object must come back as null, so this builder does not keep
        // them.
        assertBuiltFrom(proxy, null);

        SignInParser.Options options = new SignInParser.Options();
        Api.Client auth = new ProxyClientBuilder().buildClient(context, looper, settings, options, null, null);
        assertTrue(auth instanceof AuthClient);
        assertBuiltFrom(auth, options);

        Api.Client signIn = new SignInClientBuilder()
                .buildClient(context, looper, settings, GoogleSignInOptions.A, null, null);
        assertTrue(signIn instanceof SignInClientImpl);
        assertBuiltFrom(signIn, GoogleSignInOptions.A);

        // Each builder must reject the other builder's options type, so swapping
        // GoogleSignInOptions and SignInParser.Options fails with ClassCastException when the
        // client is built.
        assertThrows(ClassCastException.class, () -> new ProxyClientBuilder()
                .buildClient(context, looper, settings, GoogleSignInOptions.A, null, null));
        assertThrows(ClassCastException.class, () -> new SignInClientBuilder()
                .buildClient(context, looper, settings, options, null, null));
    }
}
