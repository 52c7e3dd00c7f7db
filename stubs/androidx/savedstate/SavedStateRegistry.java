// Stand-in for androidx savedstate's SavedStateRegistry: attached to a lifecycle (e), it keeps the
// state restored into it (f) and writes it back when saving (g).
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

public final class SavedStateRegistry {
    private boolean attached;
    private Bundle state;

    public void e(Lifecycle lifecycle) {
        if (attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        attached = true;
    }

    public void f(Bundle savedState) {
        if (!attached) {
            throw new IllegalStateException("You must call e(Lifecycle) before restoring.");
        }
        state = savedState == null ? null : new Bundle(savedState);
    }

    public void g(Bundle outBundle) {
        if (state != null) {
            // Unlike androidx, this stub has no providers; it only copies the restored bundle
            // back.
            outBundle.putAll(state);
        }
    }
}
