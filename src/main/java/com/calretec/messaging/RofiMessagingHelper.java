package com.calretec.messaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.rentetor.multisdklibrary.sdk.utils.UniuSDkLoger;
import com.rentetor.sdk.application.UniuApplication;
import com.rentetor.sdk.util.ResourceUtil;

/**
 * Readies the notification channel that the game's pushed messages are shown on.
 */
public class RofiMessagingHelper {
    private static final String TAG = "RofiMessagingHelper";
    private static RofiMessagingHelper mInstance;

    public static RofiMessagingHelper getInstance() {
        if (mInstance == null)
            mInstance = new RofiMessagingHelper();
        return mInstance;
    }

    /**
     * The channel id is the string default_notification_channel_id and its name the app's label.
     * Channels exist only from API 26; before that messages need none.
     */
    public void Init() {
        Context context = UniuApplication.app;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getString(ResourceUtil.getStringId(context, "default_notification_channel_id"));
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
            UniuSDkLoger.e(TAG, "notification channel " + channelId);
        }
    }
}
