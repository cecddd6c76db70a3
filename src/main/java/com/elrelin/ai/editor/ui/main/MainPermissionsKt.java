/*
 * Puts three MainActivity actions (camera, gallery and recent photo) behind runtime permissions.
 * Each check method runs its action at once when every permission in its array is already held;
 * otherwise it asks the system for them under its own request code. onRequestPermissionsResult
 * must be called from the activity's permission callback. It maps the code back to the matching
 * action and runs that action only when the grant results pass; on a denial nothing happens.
 */
package com.elrelin.ai.editor.ui.main;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class MainPermissionsKt {
    private static final java.lang.String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    /**
     * Gallery and recent photo ask for the same two storage permissions but keep separate arrays
     * and request codes, so the result is sent to the right action.
     */
    private static final java.lang.String[] GALLERY_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private static final java.lang.String[] RECENT_PHOTO_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * The three codes must differ from each other, or the result switch could not tell the flows
     * apart.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_RECENT_PHOTO = 2;
    
    public static final void cameraClickWithPermissionCheck(@org.jetbrains.annotations.NotNull()
    com.elrelin.ai.editor.ui.main.MainActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
            activity.cameraClick();
        } else {
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, REQUEST_CAMERA);
        }
    }
    
    public static final void galleryClickWithPermissionCheck(@org.jetbrains.annotations.NotNull()
    com.elrelin.ai.editor.ui.main.MainActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, GALLERY_PERMISSIONS)) {
            activity.galleryClick();
        } else {
            ActivityCompat.requestPermissions(activity, GALLERY_PERMISSIONS, REQUEST_GALLERY);
        }
    }
    
    public static final void loadRecentPhotoWithPermissionCheck(@org.jetbrains.annotations.NotNull()
    com.elrelin.ai.editor.ui.main.MainActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, RECENT_PHOTO_PERMISSIONS)) {
            activity.loadRecentPhoto();
        } else {
            ActivityCompat.requestPermissions(activity, RECENT_PHOTO_PERMISSIONS, REQUEST_RECENT_PHOTO);
        }
    }
    
    public static final void onRequestPermissionsResult(@org.jetbrains.annotations.NotNull()
    com.elrelin.ai.editor.ui.main.MainActivity activity, int requestCode, @org.jetbrains.annotations.NotNull()
    int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                // verifyPermissions requires every entry in grantResults to be granted before the
                // action runs.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.cameraClick();
                }
                break;
            case REQUEST_GALLERY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.galleryClick();
                }
                break;
            case REQUEST_RECENT_PHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.loadRecentPhoto();
                }
                break;
            // Codes that are not one of the three are ignored.
            default:
                break;
        }
    }
}
