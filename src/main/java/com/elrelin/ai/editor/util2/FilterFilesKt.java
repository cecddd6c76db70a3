/*
 * File helpers for the editor: filter assets are downloaded into app-private storage under their
 * bitmap name, and composed photos are saved as PNGs in a public Pictures subfolder. Each
 * long-running job starts its own bare thread and reports only through the optional listener, so
 * callbacks arrive off the main thread. filterExist checks the same path that downloadFilter
 * writes, so a filter counts as present once its file exists.
 */
package com.elrelin.ai.editor.util2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;


public final class FilterFilesKt {
    
    /**
     * The folder is created on first use; the mkdirs result is ignored, so a failure shows up only
     * later, when a write into it fails.
     */
    private static final java.io.File getFolder() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AIEditor");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }
    
    public static final java.io.File getNewFile() {
        return createPhotoFile();
    }
    
    private static final java.io.File createPhotoFile() {
        // Named by the current time in milliseconds, so saved files sort by creation time.
        return new File(getFolder(), System.currentTimeMillis() + ".png");
    }
    
    public static final boolean filterExist(@org.jetbrains.annotations.NotNull
    android.content.Context context, @org.jetbrains.annotations.NotNull
    com.elrelin.ai.editor.model.FilterItem filter) {
        return new File(context.getFilesDir(), filter.getNameBitmap()).exists();
    }
    
    public static final void downloadFilter(@org.jetbrains.annotations.NotNull
    android.content.Context context, @org.jetbrains.annotations.NotNull
    com.elrelin.ai.editor.model.FilterItem item, @org.jetbrains.annotations.Nullable
    com.elrelin.ai.editor.util2.DownloadListener callBack) {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                // Same path that filterExist checks; an existing file at that path is overwritten.
                File file = new File(context.getFilesDir(), item.getNameBitmap());
                try {
                    if (callBack != null) {
                        callBack.onStart();
                    }
                    URL url = new URL(item.getPath());
                    // This connection only supplies the content length; the bytes come through a
                    // separate stream from url.openStream(), which opens its own connection.
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    int contentLength = connection.getContentLength();
                    try (BufferedInputStream input = new BufferedInputStream(url.openStream(), 8192);
                         FileOutputStream output = new FileOutputStream(file)) {
                        byte[] buffer = new byte[1024];
                        int read = input.read(buffer);
                        int total = 0;
                        while (read != -1) {
                            total += read;
                            output.write(buffer, 0, read);
                            read = input.read(buffer);
                            // Without a content length (-1) there is no percentage to report
                            if (callBack != null && contentLength > 0) {
                                // Example: 51200 bytes read of 204800 gives 5120000 / 204800 = 25.
                                callBack.onProgress(total * 100 / contentLength);
                            }
                        }
                        if (callBack != null) {
                            // onComplete is sent before the output is flushed and closed; success
                            // is signalled only here, because onResult is called in this method
                            // only with false.
                            callBack.onComplete();
                        }
                        output.flush();
                    }
                } catch (Exception e) {
                    // A download cut off partway leaves no file, so filterExist doesn't take it for the filter
                    file.delete();
                    if (callBack != null) {
                        callBack.onResult(false, e.getMessage());
                    }
                }
            }
        }).start();
    }
    
    public static final void savePhoto(@org.jetbrains.annotations.NotNull
    android.content.Context context, @org.jetbrains.annotations.Nullable
    android.graphics.Bitmap objBm, @org.jetbrains.annotations.Nullable
    android.graphics.Bitmap bgBm, @org.jetbrains.annotations.Nullable
    com.elrelin.ai.editor.util2.SaveListener callback) {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    if (objBm != null && bgBm != null) {
                        // The background is copied as a mutable bitmap, so the caller's bitmap
                        // stays unchanged while the object is drawn over it.
                        Bitmap result = bgBm.copy(bgBm.getConfig(), true);
                        // The object is stretched, without filtering, to exactly the background's
                        // size and drawn at the origin so the layers line up; for example, a
                        // 512x512 object over a 1080x1920 background becomes 1080x1920.
                        Bitmap scaled = Bitmap.createScaledBitmap(objBm, bgBm.getWidth(), bgBm.getHeight(), false);
                        new Canvas(result).drawBitmap(scaled, 0.0F, 0.0F, null);
                        File file = getNewFile();
                        FileOutputStream stream = new FileOutputStream(file);
                        // PNG ignores the quality value; a false result means encoding failed and
                        // is raised as an IOException.
                        boolean written = result.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.close();
                        if (!written) {
                            throw new IOException("Can't write " + file);
                        }
                        if (callback != null) {
                            callback.onSaved(file);
                        }
                        result.recycle();
                        // createScaledBitmap may hand back the caller's bitmap itself
                        if (scaled != objBm) {
                            scaled.recycle();
                        }
                        return;
                    }
                    // If either bitmap is missing, the save is reported as failed and no file is
                    // created.
                    if (callback != null) {
                        callback.onSaveFailed();
                    }
                } catch (Throwable thrown) {
                    // Thrown on this bare thread, it would end the app: the save is reported failed
                    if (callback != null) {
                        callback.onSaveFailed();
                    }
                }
            }
        }).start();
    }
}
