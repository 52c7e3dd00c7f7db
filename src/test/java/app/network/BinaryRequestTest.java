/*
 * Exercises BinaryRequest and ResponseForwarder with response, callback and error objects from the
 * ads library. The test reads the log output back from ShadowLog to check what was written.
 */
package app.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.google.android.gms.internal.ads.ag0;
import com.google.android.gms.internal.ads.ja;
import com.google.android.gms.internal.ads.ra;
import com.google.android.gms.internal.ads.ua;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.ExecutionException;

/** Responses parsed, logged and delivered; errors forwarded unchanged. */
@RunWith(RobolectricTestRunner.class)
public class BinaryRequestTest {

    private static String logs() {
        // Joins every captured message, one per line, so a single contains check searches the
        // whole log.
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    @Test
    public void responseIsParsedLoggedAndDelivered() throws Exception {
        ja response = new ja(200, "cuerpo".getBytes(StandardCharsets.UTF_8),
                Collections.singletonMap("ETag", "e1"));
        ag0 quiet = new ag0();
        new BinaryRequest("https://ads.example/a", null, quiet).r(response);
        assertSame(response, quiet.get());
        // Under the default log level the status and the headers must reach the log, but the body
        // must not.
        assertTrue(logs().contains("200") && logs().contains("ETag"));
        assertFalse(logs().contains("cuerpo"));

        // Making the "Ads" tag verbose is what lets the body appear in the log later.
        ShadowLog.setLoggable("Ads", Log.VERBOSE);
        ag0 callback = new ag0();
        BinaryRequest request = new BinaryRequest("https://ads.example/a", null, callback);
        ra parsed = request.k(response);
        // The parsed result must be the very same response, and its cache entry must carry the
        // body bytes.
        assertSame(response, parsed.result);
        assertArrayEquals(response.b, parsed.cacheEntry.data);
        request.r(response);
        assertSame(response, callback.get());
        assertTrue(logs().contains("cuerpo"));
    }

    @Test
    public void errorGoesUnchangedToTheCallback() {
        ag0 callback = new ag0();
        ua error = new ua("timeout");
        new ResponseForwarder(callback).a(error);
        ExecutionException e = assertThrows(ExecutionException.class, callback::get);
        // The cause must be the same error object, neither wrapped again nor copied.
        assertSame(error, e.getCause());
    }
}
