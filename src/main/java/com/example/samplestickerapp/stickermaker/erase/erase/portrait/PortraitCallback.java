/*
 * Callback with three outcomes: a finished Bitmap, a Path outline, or a failure that carries no
 * detail.
 */
package com.example.samplestickerapp.stickermaker.erase.erase.portrait;

import android.graphics.Bitmap;
import android.graphics.Path;

/** Results of PortraitMaskBlur: the cut-out subject, its outline, or a failure. */
public interface PortraitCallback {
    void onBitmapReady(Bitmap bitmap);

    void onPathReady(Path path);

    void onFailure();
}
