package com.elrelin.ai.editor.ui.main;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission helpers for MainActivity. Each action runs at once if all its permissions are held.
 * Otherwise it requests them, and onRequestPermissionsResult resumes the action.
 */
public final class MainPermissionsKt {
    private static final java.lang.String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    private static final java.lang.String[] GALLERY_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Same permissions as the gallery, but a separate request code, so the result resumes the
     * right action.
     */
    private static final java.lang.String[] RECENT_PHOTO_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Request codes must stay distinct. They alone decide which action onRequestPermissionsResult
     * resumes.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_RECENT_PHOTO = 2;
    
    public static final void cameraClickWithPermissionCheck(@org.jetbrains.annotations.NotNull()
    com.elrelin.ai.editor.ui.main.MainActivity $this$cameraClickWithPermissionCheck) {
        if (PermissionUtils.hasSelfPermissions($this$cameraClickWithPermissionCheck, CAMERA_PERMISSIONS)) {
            $this$cameraClickWithPermissionCheck.cameraClick();
        } else {
            ActivityCompat.requestPermissions($this$cameraClickWithPermissionCheck, CAMERA_PERMISSIONS, REQUEST_CAMERA);
        }
    }
    
    public static final void galleryClickWithPermissionCheck(@org.jetbrains.annotations.NotNull()
    com.elrelin.ai.editor.ui.main.MainActivity $this$galleryClickWithPermissionCheck) {
        if (PermissionUtils.hasSelfPermissions($this$galleryClickWithPermissionCheck, GALLERY_PERMISSIONS)) {
            $this$galleryClickWithPermissionCheck.galleryClick();
        } else {
            ActivityCompat.requestPermissions($this$galleryClickWithPermissionCheck, GALLERY_PERMISSIONS, REQUEST_GALLERY);
        }
    }
    
    public static final void loadRecentPhotoWithPermissionCheck(@org.jetbrains.annotations.NotNull()
    com.elrelin.ai.editor.ui.main.MainActivity $this$loadRecentPhotoWithPermissionCheck) {
        if (PermissionUtils.hasSelfPermissions($this$loadRecentPhotoWithPermissionCheck, RECENT_PHOTO_PERMISSIONS)) {
            $this$loadRecentPhotoWithPermissionCheck.loadRecentPhoto();
        } else {
            ActivityCompat.requestPermissions($this$loadRecentPhotoWithPermissionCheck, RECENT_PHOTO_PERMISSIONS, REQUEST_RECENT_PHOTO);
        }
    }
    
    /**
     * Must be forwarded from the activity's own onRequestPermissionsResult. The action runs only
     * if every requested permission was granted. A denial or an unknown code does nothing.
     */
    public static final void onRequestPermissionsResult(@org.jetbrains.annotations.NotNull()
    com.elrelin.ai.editor.ui.main.MainActivity $this$onRequestPermissionsResult, int requestCode, @org.jetbrains.annotations.NotNull()
    int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    $this$onRequestPermissionsResult.cameraClick();
                }
                break;
            case REQUEST_GALLERY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    $this$onRequestPermissionsResult.galleryClick();
                }
                break;
            case REQUEST_RECENT_PHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    $this$onRequestPermissionsResult.loadRecentPhoto();
                }
                break;
            default:
                break;
        }
    }
}
