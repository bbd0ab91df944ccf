/*
 * Checks the avatar flow that SDKManager starts: PhotoActivity opens a gallery pick or a camera
 * capture, then scales the chosen picture to a square of the requested side, saves it under the
 * files directory and logs a Unity message with the saved path. Results are fed back through the
 * shadow's receiveResult, so no real picker runs.
 */
package com.rentetor.multisdklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.rentetor.TestSupport;
import com.rentetor.bridge.BridgeActivity;
import com.rentetor.bridge.SDKManager;
import com.rentetor.multisdklibrary.sdk.utils.PhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

/** The avatar picture, picked or taken, saved at its size and sent to the game. */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    /**
     * SDKManager launches PhotoActivity from the game, so the activity is built from the game's
     * next started intent.
     */
    private PhotoActivity open(BridgeActivity game) {
        Intent start = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(PhotoActivity.class, start).setup().get();
    }

    @Test
    public void pickedPictureIsSavedAtItsSizeAndSent() throws Exception {
        TestSupport.startServer();
        BridgeActivity game = Robolectric.buildActivity(BridgeActivity.class).setup().get();
        File picked = new File(game.getCacheDir(), "holiday.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 300 by 200 picture is used, so the 64 by 64 result shows it was resized to a
            // square, not just copied.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The first two arguments become the object and method of the Unity message, the next two
        // the folder and file name under the files directory, and the last the side length.
        SDKManager.SettingAvaterFromPhotoLibrary("Avatar", "OnAvatar", "heads", "me.png", 64);
        PhotoActivity photo = open(game);
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The picked file's URI comes back as if the gallery had answered.
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        File saved = new File(game.getFilesDir(), "heads/me.png");
        // The last Unity line must read object, method and absolute saved path, separated by
        // spaces.
        assertEquals("Avatar OnAvatar " + saved.getAbsolutePath(), ShadowLog.getLogsForTag("Unity").get(
                ShadowLog.getLogsForTag("Unity").size() - 1).msg);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image's dimensions without decoding its pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), size);
        assertEquals(64, size.outWidth);
        assertEquals(64, size.outHeight);
        assertTrue(photo.isFinishing());

        SDKManager.SettingAvaterFromCamera("Avatar", "OnCamera", "heads", "cam.jpg", 64);
        photo = open(game);
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A cancelled capture finishes the activity without sending anything.
        shadowOf(photo).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertTrue(photo.isFinishing());
        // Null means no OnCamera message was ever logged.
        assertEquals(null, TestSupport.unity("OnCamera"));
    }
}
