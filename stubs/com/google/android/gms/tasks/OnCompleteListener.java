package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' task listener: the Task stand-in calls it when done.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
