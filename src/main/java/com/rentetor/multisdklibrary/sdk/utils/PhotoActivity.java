/*
 * Starts the camera or the gallery from onCreate, then in onActivityResult decodes the returned
 * image, scales it to a square and writes it under the app's files folder before finishing. The
 * intent extras carry every setting and are read again from getIntent() when the result arrives.
 * cameraFile is the only state kept between the two steps, and it is rebuilt on every onCreate, so
 * a recreated activity still finds the camera's output.
 */
package com.rentetor.multisdklibrary.sdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.rentetor.bridge.SDKManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes ("TakePhoto") or picks ("OpenAlbum") the avatar picture, saves it at photoSize x
 * photoSize as folderName/fileName in the app's files, and sends the saved path to
 * objectName.funcName. A cancelled camera or pick only closes it.
 */
public class PhotoActivity extends Activity {
    private static final String TAG = "PhotoActivity";
    /**
     * Request codes; onActivityResult tests only for TAKE_PHOTO and treats every other code as a
     * gallery pick.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int OPEN_ALBUM = 2;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera writes the full picture here, through the app's FileProvider.
        cameraFile = new File(getCacheDir(), "uniu_camera.jpg");
        // Recreated while the camera or gallery is open: its result is still on the way.
        if (savedInstanceState != null) {
            return;
        }
        if ("TakePhoto".equals(getIntent().getStringExtra("type"))) {
            // The authority must match a FileProvider the app declares as its package name plus
            // .fileprovider, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, TAKE_PHOTO);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, OPEN_ALBUM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            UniuSDkLoger.e(TAG, "no picture, resultCode " + resultCode);
            finish();
            return;
        }
        Intent extras = getIntent();
        // photoSize must be positive: with the default 0, createScaledBitmap throws and the catch
        // below only logs it.
        int size = extras.getIntExtra("photoSize", 0);
        String fileName = extras.getStringExtra("fileName");
        File folder = new File(getFilesDir(), extras.getStringExtra("folderName"));
        File file = new File(folder, fileName);
        try {
            Bitmap picture;
            if (requestCode == TAKE_PHOTO) {
                // With EXTRA_OUTPUT set, the picture is read back from cameraFile rather than from
                // data.
                picture = BitmapFactory.decodeFile(cameraFile.getPath());
            } else {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    picture = BitmapFactory.decodeStream(in);
                }
            }
            // Both sides become size, so a 4000x3000 photo with size 256 is stretched to 256x256
            // rather than cropped.
            Bitmap scaled = Bitmap.createScaledBitmap(picture, size, size, true);
            // FileOutputStream does not create missing folders, so they are made first; mkdirs
            // does nothing when the folder already exists.
            folder.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // The format follows the file name: avatar.PNG is written as PNG, any other
                // extension as JPEG, both at quality 100.
                scaled.compress(fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
                        : Bitmap.CompressFormat.JPEG, 100, out);
            }
            UniuSDkLoger.e(TAG, "saved " + file.getAbsolutePath());
            SDKManager.javaSendMessageToUnity(extras.getStringExtra("objectName"), extras.getStringExtra("funcName"), file.getAbsolutePath());
        } catch (Exception e) {
            UniuSDkLoger.e(TAG, "picture not saved: " + e);
        }
        finish();
    }
}
