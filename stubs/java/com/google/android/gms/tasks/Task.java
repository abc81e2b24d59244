// Stand-in for Play services' Task (the code never names it): a finished result; isSuccessful() tells success, getException() the failure.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task {

    public interface OnCompleteListener {
        void onComplete(Task task);
    }

    private final Exception exception;

    public Task(Exception exception) {
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public void addOnCompleteListener(Activity activity, OnCompleteListener listener) {
        // Called from the UI thread, this runs the listener before returning; Play services always
        // posts it.
        activity.runOnUiThread(() -> listener.onComplete(this));
    }
}
