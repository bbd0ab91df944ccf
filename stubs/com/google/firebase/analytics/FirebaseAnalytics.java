package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.TreeSet;
import java.util.UUID;

/**
 * Stand-in for Firebase Analytics: nothing is sent anywhere. Each event is one log line, tag
 * "FirebaseAnalytics": the event name and its parameters ({key=value, ...}, sorted by key). The app
 * instance id is made once per install and kept in the app's preferences.
 */
public class FirebaseAnalytics {
    private final Context context;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics(context.getApplicationContext());
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + format(params));
    }

    private static String format(Bundle params) {
        StringBuilder text = new StringBuilder("{");
        for (String key : new TreeSet<>(params.keySet())) {
            Object value = params.get(key);
            text.append(text.length() > 1 ? ", " : "").append(key).append('=')
                    .append(value instanceof Bundle ? format((Bundle) value) : value);
        }
        return text.append('}').toString();
    }

    public Task<String> getAppInstanceId() {
        SharedPreferences preferences = context.getSharedPreferences("firebase_analytics", Context.MODE_PRIVATE);
        String id = preferences.getString("app_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("app_instance_id", id).apply();
        }
        return new Task<>(id);
    }
}
