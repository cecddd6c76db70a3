/*
 * Media helpers that read image file paths from the MediaStore and create camera output files in
 * the public Pictures directory. getRecentPhotos reads every external image's data column, sorts
 * the files newest first by modification time and returns their absolute paths. Its Continuation
 * parameter is never used; the query and sort run on the caller's thread.
 */
package com.elrelin.ai.editor.util2;

import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public final class MediaFilesKt {
    
    @org.jetbrains.annotations.Nullable
    public static final java.lang.Object getRecentPhotos(@org.jetbrains.annotations.NotNull
    android.app.Application application, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super java.util.List<java.lang.String>> completion) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {"_data"};
        // There is no selection or sort order, so every external image row is read; ordering comes
        // afterwards from file timestamps.
        Cursor cursor = application.getContentResolver().query(uri, projection, null, null, null);
        ArrayList<File> files = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
            // On an empty cursor isAfterLast is already true, so the loop is skipped and an empty
            // list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String path = cursor.getString(columnIndex);
                files.add(new File(path));
                cursor.moveToNext();
            }
            cursor.close();
            if (files.size() > 0) {
                // lastModified is read from disk on each comparison; files that no longer exist
                // report 0 and sort last.
                CollectionsKt.sortWith(files, NewestFirstComparator.INSTANCE);
                Iterator<File> iterator = files.iterator();
                while (iterator.hasNext()) {
                    paths.add(iterator.next().getAbsolutePath());
                }
            }
        }
        return paths;
    }
    
    @org.jetbrains.annotations.Nullable
    public static final java.lang.String getRealPathFromURI(@org.jetbrains.annotations.NotNull
    android.app.Activity activity, @org.jetbrains.annotations.NotNull
    android.net.Uri contentURI) {
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor != null) {
            // No data column, as from a provider that gives no file path, or no row: no path
            int columnIndex = cursor.getColumnIndex("_data");
            String path = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
            cursor.close();
            return path;
        }
        // Without a cursor, the URI's own path part is returned, which for a file URI is its file
        // path.
        return contentURI.getPath();
    }
    
    @org.jetbrains.annotations.NotNull
    public static final java.io.File createImageFile() throws java.io.IOException {
        // The timestamp has one-second resolution; createTempFile adds unique digits after the
        // prefix, so calls within the same second still get distinct files.
        String prefix = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        // createTempFile creates the empty file on disk and throws IOException if it cannot.
        return File.createTempFile(prefix, ".jpg", storageDir);
    }
}
