/*
 * Lifecycle owner that also exposes a saved-state registry, as SavedStateRestarter requires.
 */
package app.savedstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public interface LifecycleSavedStateOwner extends LifecycleOwner {
    SavedStateRegistry getSavedStateController();
}
