/*
 * Builds the photos the tests use and points the emulated external storage at one fixed folder.
 */
package com.elrelin.ai.editor;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Photos the tests make: a plain background, with or without a distinct square subject. */
public final class TestPhotos {
    public static final int BACKGROUND = Color.rgb(40, 120, 200);
    public static final int SUBJECT = Color.rgb(230, 90, 20);

    /**
     * Lays out external storage as a device does, the public folders inside it, at one place for
     * every test (FileProvider keeps the root it first sees).
     */
    public static void useDeviceStorage() {
        // Both roots are the same folder, so a public folder such as Pictures lies directly inside
        // target/device-storage.
        File storage = new File("target/device-storage").getAbsoluteFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
    }

    public static File write(File file, boolean withSubject) throws IOException {
        // The image is 60x60. With a subject, the square where x and y run from 20 to 39 (400 of
        // 3600 pixels) is SUBJECT, so the centre (30,30) is subject and (2,2) is background.
        int size = 60;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                boolean inside = withSubject && x >= 20 && x < 40 && y >= 20 && y < 40;
                bitmap.setPixel(x, y, inside ? SUBJECT : BACKGROUND);
            }
        }
        // The cache folder or another parent may not exist yet, and FileOutputStream needs it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colours read back exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
