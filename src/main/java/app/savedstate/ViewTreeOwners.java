package app.savedstate;

import android.view.View;

/**
 * Stores the owner as a tag on the given view.
 */
public abstract class ViewTreeOwners {
    public static final void setViewTreeOwner(View view, LifecycleSavedStateOwner owner) {
        // setTag with a key replaces any owner stored earlier under the same key on this view.
        view.setTag(TagKeyIds.tagKey, owner);
    }
}
