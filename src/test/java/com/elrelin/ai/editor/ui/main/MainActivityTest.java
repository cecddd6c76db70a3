/*
 * Drives MainActivity's three ways into the editor: the gallery picker, the camera and the
 * recent-photos list. Permission grants and activity results are fed in through Robolectric's
 * shadows, and FakeMediaStore answers media queries. Each test checks that EditorActivity is
 * started with the photo's URI. setUp empties FakeMediaStore's static path list, which outlives
 * each test, and points external storage at the shared folder.
 */
package com.elrelin.ai.editor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.ai.editor.TestPhotos;
import com.elrelin.ai.editor.ui.editor.EditorActivity;
import com.elrelin.ai.editor.util2.AppPreferences;

import facetechstudio.ai.photo.editor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both storage permissions are granted together before picking from the gallery.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private Application app;

    /** The device's media store, listing the photos a test puts in it (oldest first). */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * The list is static so the test can fill it and the provider instance Robolectric creates
         * can read it. setUp clears it before each test.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query answers with one _data column and one row per path in insertion order.
            // It ignores projection, selection and sort order, so the newest-first order checked
            // below does not come from this cursor.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FakeMediaStore.paths.clear();
        TestPhotos.useDeviceStorage();
    }

    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpensEditor(Activity activity, Uri uri) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(uri, next.getData());
    }

    @Test
    public void galleryPickOpensEditor() {
        shadowOf(app).grantPermissions(STORAGE);
        MainActivity home = home();
        home.findViewById(R.id.clGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The picker's result is delivered with a content URI, which the editor must receive
        // unchanged.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        idle();
        assertOpensEditor(home, photo);
    }

    @Test
    public void deniedPermissionDoesNothing() {
        MainActivity home = home();
        home.findViewById(R.id.clGallery).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertNotNull(request);
        // Robolectric records the permission request as a started activity. Taking it here leaves
        // later reads for the app's own starts.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // With both permissions denied, no activity is started.
        assertNull(shadowOf(home).getNextStartedActivity());
        // granted afterwards, the same request resumes the picker
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void cameraCaptureIsScannedAndOpensEditor() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity home = home();
        home.findViewById(R.id.clCamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera writes to a content URI from the app's FileProvider, and its last path
        // segment names the file.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals(MainActivity.FILE_PROVIDER, output.getAuthority());
        File file = new File(output.getLastPathSegment());
        // The camera returns RESULT_OK with no data, so the photo is known only from the output
        // URI.
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        idle();
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // The scan broadcast names the same file, and its URI is the one passed to the editor.
        assertEquals(file.getName(), new File(scan.getData().getPath()).getName());
        assertOpensEditor(home, scan.getData());
    }

    @Test
    public void recentPhotosFollowTheSettingNewestFirst() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        File older = TestPhotos.write(new File(app.getCacheDir(), "older.png"), true);
        File newer = TestPhotos.write(new File(app.getCacheDir(), "newer.png"), false);
        // Modification times of 1,000,000 and 2,000,000 ms make newer.png the newest, even though
        // the store lists it second.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        FakeMediaStore.paths.add(older.getAbsolutePath());
        FakeMediaStore.paths.add(newer.getAbsolutePath());

        // With recent photos off, the list is GONE. After the setting is turned on, a new home
        // screen is built before the list is checked again.
        AppPreferences.INSTANCE.setViewRecentPhoto(false);
        MainActivity home = home();
        idle();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        assertEquals(View.GONE, list.getVisibility());

        AppPreferences.INSTANCE.setViewRecentPhoto(true);
        home = home();
        idle();
        list = home.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // The list must be measured and laid out to have child views. Child 0 is the first item,
        // the newest photo.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);
        assertTrue(list.getChildCount() >= 1);
        list.getChildAt(0).performClick();
        assertOpensEditor(home, Uri.fromFile(newer));
    }
}
