/* Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks, served by no registry): the
 * members the app calls; a task made complete answers its listeners on the main thread, at once or when it completes. */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    public interface OnSuccessListener<R> { void onSuccess(R result); }

    public interface OnFailureListener { void onFailure(Exception e); }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super T>> successes = new ArrayList<>();
    private final List<OnFailureListener> failures = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public static <T> Task<T> forResult(T result) {
        Task<T> t = new Task<>();
        t.setResult(result);
        return t;
    }

    /**
     * Completing a task twice is not checked here, so a second setResult or setException posts
     * again to the listeners stored before completion; Play services' TaskCompletionSource throws
     * an IllegalStateException instead.
     */
    public synchronized void setResult(T value) {
        complete = true;
        result = value;
        for (OnSuccessListener<? super T> l : successes) main.post(() -> l.onSuccess(value));
    }

    public synchronized void setException(Exception e) {
        complete = true;
        exception = e;
        for (OnFailureListener l : failures) main.post(() -> l.onFailure(e));
    }

    public synchronized Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (!complete) successes.add(listener);
        else if (exception == null) main.post(() -> listener.onSuccess(result));
        return this;
    }

    public synchronized Task<T> addOnFailureListener(OnFailureListener listener) {
        if (!complete) failures.add(listener);
        else if (exception != null) main.post(() -> listener.onFailure(exception));
        return this;
    }
}
