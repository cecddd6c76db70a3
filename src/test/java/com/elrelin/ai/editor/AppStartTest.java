/*
 * Starts the app from the manifest's launcher intent. Checks that the splash screen stays up and
 * ignores back, then after a delay opens MainActivity with the presets already loaded.
 */
package com.elrelin.ai.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elrelin.ai.editor.data.LocalRepository;
import com.elrelin.ai.editor.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Waits for the activity to start another one, running the main looper meanwhile. */
    static Intent awaitNextStarted(Activity activity, long millis) throws InterruptedException {
        // Polls every 50 ms until the deadline, idling the main looper each time, and returns null
        // if nothing was started. getNextStartedActivity removes the intent it returns, so a later
        // call sees only newer starts.
        long end = System.currentTimeMillis() + millis;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void launcherShowsSplashThenOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        assertTrue(splash.findViewById(facetechstudio.ai.photo.editor.R.id.imgIcon).isShown());
        // Back is pressed on the splash: it must not finish, and nothing may start during the next
        // 3 seconds.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertEquals(null, awaitNextStarted(splash, 3000));

        // The home screen must follow within a further 8 seconds, and the splash must be finishing
        // by then.
        Intent next = awaitNextStarted(splash, 8000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(LocalRepository.Companion.getInstance(app).getPresets().isEmpty());
    }
}
