/*
 * Wraps Firebase Analytics for event logging and for fetching the app instance ID asynchronously.
 * Init must run before LogEvent or GetFirebaseAppId, since both use the analytics instance it
 * creates from the activity's application context.
 */
package com.bz.idolworld.library;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseService {
    private FirebaseAnalytics mFirebaseAnalytics;
    private Activity mActivity;

    /**
     * Each GetFirebaseAppId request ends in exactly one of these two calls, chosen by whether the
     * task succeeded.
     */
    public interface OnGetFirebaseAppIdCallback {
        void onSuccess(String id);

        void onError(int errorCode);
    }

    public void Init(Activity activity) {
        mActivity = activity;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity.getApplicationContext());
    }

    public void LogEvent(String event, Bundle params) {
        // Forwards the bundle unchanged; Firebase applies its own naming and parameter limits.
        mFirebaseAnalytics.logEvent(event, params);
    }

    /**
     * A successful task reaches onSuccess; a failed one reaches onError with -1.
     */
    public void GetFirebaseAppId(final OnGetFirebaseAppIdCallback callback) {
        // The listener runs later, when the task completes, so this method returns before either
        // callback fires.
        mFirebaseAnalytics.getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    String appInstaceId = task.getResult();
                    callback.onSuccess(appInstaceId);
                } else {
                    callback.onError(-1);
                }
            }
        });
    }
}
