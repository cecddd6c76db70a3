/*
 * Exercises the share screen under Robolectric with a PNG saved into the public Pictures folder,
 * as the editor saves it. Each test first calls open(), which builds the activity into the shared
 * field that nextStarted() reads recorded intents from. The tests check the loaded preview, the
 * app list and more buttons, the rating prompt that hides once the store is opened, and the home
 * and close buttons.
 */
package com.elrelin.ai.editor.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.ai.editor.TestPhotos;
import com.elrelin.ai.editor.ui.main.MainActivity;
import com.elrelin.ai.editor.util2.AppPreferences;

import facetechstudio.ai.photo.editor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private ShareActivity share;

    @Before
    public void setUp() throws Exception {
        // Called before any test writes its photo into external storage.
        TestPhotos.useDeviceStorage();
    }

    /** Starts the share screen as the editor does, with the saved file. */
    private void open() throws Exception {
        File saved = TestPhotos.write(new File(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "AIEditor"), "saved.png"), true);
        share = Robolectric.buildActivity(ShareActivity.class, new Intent().setData(Uri.fromFile(saved))).setup().get();
    }

    private Intent nextStarted() {
        return shadowOf(share).getNextStartedActivity();
    }

    @Test
    public void showsThePhotoAndSharesIt() throws Exception {
        open();
        ImageView result = share.findViewById(R.id.imgResult);
        // The preview may appear only after queued work runs, so the main looper is idled every 20
        // ms, for up to 5 seconds, until the image view has a drawable.
        long end = System.currentTimeMillis() + 5000;
        while (result.getDrawable() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result.getDrawable());

        RecyclerView apps = share.findViewById(R.id.recyclerApps);
        // The list is measured and laid out by hand at 1000 by 200 px so that its item views
        // exist; the third of them must target the WhatsApp package.
        apps.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        apps.layout(0, 0, 1000, 200);
        apps.getChildAt(2).performClick();
        Intent send = nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The photo goes out as a content URI from the app's file provider with a read grant, not
        // as the file URI the screen was opened with.
        assertEquals("content", stream.getScheme());
        assertEquals(MainActivity.FILE_PROVIDER, stream.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        share.findViewById(R.id.clMore).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The more button's chooser wraps a send intent that carries the same stream URI.
        assertEquals(stream, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void ratingPromptShowsUntilRated() throws Exception {
        AppPreferences.INSTANCE.setRated(false);
        open();
        View prompt = share.findViewById(R.id.clSquare);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        share.findViewById(R.id.flFeedback).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Opening the store marks the app rated and hides the prompt at once; the second open()
        // shows that a new share screen keeps it hidden.
        assertEquals("market://details?id=facetechstudio.ai.photo.editor", store.getDataString());
        assertTrue(AppPreferences.INSTANCE.isRated());
        assertEquals(View.GONE, prompt.getVisibility());

        open();
        assertEquals(View.GONE, share.findViewById(R.id.clSquare).getVisibility());
    }

    @Test
    public void homeAndCloseButtons() throws Exception {
        open();
        share.findViewById(R.id.imgHome).performClick();
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The home button starts the main screen without finishing this one; only the close button
        // finishes it.
        assertFalse(share.isFinishing());
        share.findViewById(R.id.imgClose).performClick();
        assertTrue(share.isFinishing());
    }
}
