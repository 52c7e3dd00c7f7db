// Stand-in for androidx savedstate's Recreator: observes the owner's lifecycle until ON_CREATE, then
// removes itself (this registry has no components to recreate).
package androidx.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class Recreator implements LifecycleEventObserver {
    private final LifecycleOwner owner;

    public Recreator(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_CREATE) {
            throw new AssertionError("Next event must be ON_CREATE, it was " + event);
        }
        // Unlike androidx, this stub recreates no registered components; it only removes itself.
        owner.getLifecycle().removeObserver(this);
    }
}
