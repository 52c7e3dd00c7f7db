// Stand-in for Play services' Task: a result that arrives later and tells its listeners.
package com.google.android.gms.tasks;

import android.app.Activity;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /** Throws IllegalStateException unless the task succeeded. */
    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> l);

    public abstract Task<TResult> addOnCompleteListener(Activity a, OnCompleteListener<TResult> l);

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> l);

    public abstract Task<TResult> addOnSuccessListener(Activity a, OnSuccessListener<? super TResult> l);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener l);
}
