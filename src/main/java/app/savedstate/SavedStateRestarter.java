/*
 * Owns a new SavedStateRegistry for one LifecycleSavedStateOwner and ties it to that owner's
 * lifecycle. Instances come only from the Factory, whose single Companion instance backs the
 * static create. attach must run while the lifecycle is INITIALIZED. performRestore attaches on
 * demand and then runs only before STARTED, while performSave passes straight to the registry.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateRestarter {
    public static final Factory Companion = new Factory();
    private final LifecycleSavedStateOwner owner;
    private final SavedStateRegistry savedStateController;
    private boolean attached;

    private SavedStateRestarter(LifecycleSavedStateOwner owner) {
        this.owner = owner;
        this.savedStateController = new SavedStateRegistry();
    }

    public static final SavedStateRestarter create(LifecycleSavedStateOwner lifecycleSavedStateOwner) {
        return Companion.create(lifecycleSavedStateOwner);
    }

    public final SavedStateRegistry getSavedStateController() {
        return this.savedStateController;
    }

    /**
     * Throws IllegalStateException once the lifecycle has left INITIALIZED. Setting attached makes
     * performRestore attach at most once.
     */
    public final void attach() {
        Lifecycle lifecycle = this.owner.getLifecycle();
        // Any other state, CREATED included, throws below, so the implicit attach in
        // performRestore also fails once the owner has moved past INITIALIZED.
        boolean isInitializing = lifecycle.getCurrentState() == Lifecycle.State.INITIALIZED;
        if (isInitializing) {
            lifecycle.addObserver(new Recreator(this.owner));
            this.savedStateController.e(lifecycle);
            this.attached = true;
            return;
        }
        throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    }

    public final void performRestore(Bundle savedState) {
        if (!this.attached) {
            attach();
        }
        Lifecycle lifecycle = this.owner.getLifecycle();
        // Only states below STARTED pass: DESTROYED, INITIALIZED or CREATED. STARTED and RESUMED
        // throw.
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            this.savedStateController.f(savedState);
            return;
        }
        throw new IllegalStateException("performRestore cannot be called when owner is " + lifecycle.getCurrentState());
    }


    public final void performSave(Bundle outBundle) {
        this.savedStateController.g(outBundle);
    }


    public static final class Factory {
        /**
         * Private, so Companion remains the only Factory.
         */
        private Factory() {
        }

        public final SavedStateRestarter create(LifecycleSavedStateOwner owner) {
            return new SavedStateRestarter(owner);
        }

    }
}
