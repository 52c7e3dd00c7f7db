// Stand-in for Play services' TaskCompletionSource: makes a Task and completes it once.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {
    private final SourceTask task = new SourceTask();

    public TaskCompletionSource() {
    }

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }

    /** Listeners wait in order until completion; after it they run at once. */
    private final class SourceTask extends Task<TResult> {
        private final List<Runnable> waiting = new ArrayList<>();
        private boolean complete;
        private TResult result;
        private Exception exception;

        void complete(TResult value, Exception e) {
            List<Runnable> run;
            synchronized (this) {
                if (complete) {
                    throw new IllegalStateException("Task is already complete");
                }
                complete = true;
                result = value;
                exception = e;
                run = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (Runnable r : run) {
                r.run();
            }
        }

        private Task<TResult> add(Runnable r) {
            synchronized (this) {
                if (!complete) {
                    waiting.add(r);
                    return this;
                }
            }
            // Listeners run on the thread that adds or completes, while Play services runs
            // listeners given no executor on the main thread.
            r.run();
            return this;
        }

        @Override
        public synchronized boolean isComplete() {
            return complete;
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public synchronized TResult getResult() {
            // A failed task throws IllegalStateException here, while Play services throws a
            // RuntimeExecutionException that wraps the failure.
            if (!isSuccessful()) {
                throw new IllegalStateException("Task has not succeeded", exception);
            }
            return result;
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }

        @Override
        public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> l) {
            return add(new Runnable() {
                public void run() {
                    l.onComplete(SourceTask.this);
                }
            });
        }

        @Override
        public Task<TResult> addOnCompleteListener(Activity a, OnCompleteListener<TResult> l) {
            // The activity is ignored, while Play services drops the listener when that activity
            // stops.
            return addOnCompleteListener(l);
        }

        @Override
        public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> l) {
            return add(new Runnable() {
                public void run() {
                    if (exception == null) {
                        l.onSuccess(result);
                    }
                }
            });
        }

        @Override
        public Task<TResult> addOnSuccessListener(Activity a, OnSuccessListener<? super TResult> l) {
            return addOnSuccessListener(l);
        }

        @Override
        public Task<TResult> addOnFailureListener(final OnFailureListener l) {
            return add(new Runnable() {
                public void run() {
                    if (exception != null) {
                        l.onFailure(exception);
                    }
                }
            });
        }
    }
}
