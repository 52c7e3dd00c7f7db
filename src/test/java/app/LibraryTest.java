/*
 * Robolectric tests for library pieces: saved-state restore and save around a lifecycle driven by
 * hand, consent settings and the consent form flow, the pick-first policy's fixed values, and
 * logging by the exception logger. Each test builds its own objects and shares only the
 * application context.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.savedstate.SavedStateRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.ads.request.ExceptionLogger;
import app.balancer.PickFirstPolicy;
import app.consent.ConsentController;
import app.consent.ConsentForm;
import app.consent.ConsentRequestParams;
import app.consent.ConsentSettings;
import app.consent.ConsentUtils;
import app.consent.FormError;
import app.savedstate.LifecycleSavedStateOwner;
import app.savedstate.SavedStateRestarter;
import app.savedstate.TagKeyIds;
import app.savedstate.ViewTreeOwners;

/** Saved state, consent, the pick-first policy and the exception logger. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** An owner whose lifecycle state the test sets. */
    static final class Owner extends Lifecycle implements LifecycleSavedStateOwner {
        State state = State.INITIALIZED;
        /**
         * Observers are only collected, never notified, so the test can count them while it moves
         * the state by plain assignment.
         */
        final List<LifecycleObserver> observers = new ArrayList<>();

        @Override public void addObserver(LifecycleObserver observer) { observers.add(observer); }
        @Override public void removeObserver(LifecycleObserver observer) { observers.remove(observer); }
        @Override public State getCurrentState() { return state; }
        @Override public Lifecycle getLifecycle() { return this; }
        @Override public SavedStateRegistry getSavedStateController() { return null; }
    }

    @Test
    public void savedStateRestoresOnlyBeforeStartedAndSaves() {
        Owner owner = new Owner();
        SavedStateRestarter restarter = SavedStateRestarter.create(owner);
        Bundle saved = new Bundle();
        saved.putString("ficha", "7");
        owner.state = Lifecycle.State.CREATED;
        // attach is refused once the owner is past INITIALIZED.
        assertThrows(IllegalStateException.class, restarter::attach);
        owner.state = Lifecycle.State.INITIALIZED;
        // Restoring while INITIALIZED must register exactly one observer on the owner and keep the
        // bundle's contents for the next save.
        restarter.performRestore(saved);
        assertEquals(1, owner.observers.size());
        Bundle out = new Bundle();
        restarter.performSave(out);
        assertEquals("7", out.getString("ficha"));
        owner.state = Lifecycle.State.STARTED;
        // Once the owner is STARTED, a second restore is refused.
        assertThrows(IllegalStateException.class, () -> restarter.performRestore(saved));

        View view = new View(context);
        ViewTreeOwners.setViewTreeOwner(view, owner);
        // The owner is expected as a view tag under TagKeyIds.tagKey.
        assertSame(owner, view.getTag(TagKeyIds.tagKey));
    }

    @Test
    public void consentAsksThenShowsTheForm() {
        // The Build fingerprint decides the outcome: a "generic" one must let the settings allow
        // ads, and a device-like one must not.
        ShadowBuild.setFingerprint("generic/sdk/emu:15");
        assertTrue(new ConsentSettings.ConsentSettingsBuilder(context).build().getCanRequestAds());
        ShadowBuild.setFingerprint("marca/telefono/dispositivo:15");
        assertFalse(new ConsentSettings.ConsentSettingsBuilder(context).build().getCanRequestAds());

        ConsentRequestParams params = new ConsentRequestParams.ConsentRequestParamsBuilder()
                .setConsentRequired(true).build();
        assertTrue(params.getConsentRequired());
        // The settings stay null when the builder was given none.
        assertNull(params.getSettings());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConsentController controller = ConsentUtils.getConsentInfo(activity);
        assertFalse(controller.canRequestAds());
        // One-element arrays let the lambdas store results for the test to read. The asserts that
        // follow hold only if each callback ran before its call returned.
        FormError[] error = new FormError[1];
        // Before any info update, loading the form must report an error.
        ConsentUtils.loadConsentForm(activity, form -> { }, e -> error[0] = e);
        assertNotNull(error[0]);

        boolean[] updated = new boolean[2];
        controller.requestConsentInfoUpdate(activity, params, () -> updated[0] = true, e -> { });
        assertTrue(updated[0]);
        // The update alone does not allow ads; only showing the form does, as the last assert
        // checks.
        assertFalse(controller.canRequestAds());
        ConsentForm[] loaded = new ConsentForm[1];
        ConsentUtils.loadConsentForm(activity, form -> loaded[0] = form, e -> { });
        // show must report success by passing a null error.
        loaded[0].show(activity, e -> updated[1] = e == null);
        assertTrue(updated[1]);
        assertTrue(ConsentUtils.getConsentInfo(activity).canRequestAds());
    }

    @Test
    public void pickFirstPolicy() {
        PickFirstPolicy policy = new PickFirstPolicy();
        assertEquals("pick_first", policy.getPolicyName());
        assertEquals(5, policy.getPriority());
        assertTrue(policy.isAvailable());
    }

    @Test
    public void exceptionLoggerLogsAndReturnsNull() {
        Exception e = new Exception("fallo");
        // The assertion requires a null return.
        assertNull(ExceptionLogger.INSTANCE.a(e));
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The log item is matched by identity, so only this exact exception counts.
            logged |= item.throwable == e;
        }
        assertTrue(logged);
    }
}
