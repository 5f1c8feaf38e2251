// Stand-in for the Play services class of this name: holds a result and hands it to success listeners.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final List<OnSuccessListener<? super TResult>> waiting = new ArrayList<>();
    private boolean complete;
    private TResult result;

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        synchronized (this) {
            if (!complete) {
                waiting.add(listener);
                return this;
            }
        }
        // A completed task calls the listener at once on the caller's thread; Play services posts
        // it to the main thread instead.
        listener.onSuccess(result);
        return this;
    }

    public void setResult(TResult value) {
        List<OnSuccessListener<? super TResult>> toCall;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            result = value;
            complete = true;
            toCall = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (OnSuccessListener<? super TResult> listener : toCall) {
            listener.onSuccess(value);
        }
    }
}
