package com.rentetor.bridge.constants;

import android.Manifest;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's permission scenes: 1 the camera (avatar photo), 2 the photos (avatar from the album).
 */
public class U3DPermissionEnum {
    public static final Map<Short, String> pM = new HashMap<>();

    static {
        pM.put((short) 1, Manifest.permission.CAMERA);
        // Photos have their own permission from API 33; before that they are read from storage.
        pM.put((short) 2, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
