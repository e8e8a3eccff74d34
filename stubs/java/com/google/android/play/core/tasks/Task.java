// Stand-in for Play's in-app updates (com.google.android.play.core); the Play Store is a host program not rebuilt here.
package com.google.android.play.core.tasks;

/** A task that has already succeeded with its result. */
public class Task<T> {

    public interface OnSuccessListener<T> {
        void onSuccess(T result);
    }

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    /**
     * Calls the listener at once, while Play's Task calls back asynchronously.
     */
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        listener.onSuccess(result);
        return this;
    }
}
