/*
 * Walks the settings screen once under Robolectric. It is opened from the home screen's settings
 * button, and its recent-photo switch must show and then write the shared preference. The version
 * label, the feedback mail and the back button are then checked in turn.
 */
package com.elrelin.ai.editor.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.elrelin.ai.editor.ui.main.MainActivity;
import com.elrelin.ai.editor.util2.AppPreferences;

import facetechstudio.ai.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void settingsShowAndSaveTheRecentPhotoSwitch() {
        // Set before any activity is built, so the switch must come up checked.
        AppPreferences.INSTANCE.setViewRecentPhoto(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.imgSettings).performClick();
        // Robolectric records the started intent instead of launching it, so the settings activity
        // is built by hand from that intent.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();

        Switch toggle = findSwitch(settings);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(AppPreferences.INSTANCE.getViewRecentPhoto());
        assertFalse(new SettingsViewModel().getSwitchState().getValue());

        // The version text has no id, so it is read as the second child of the label's parent.
        TextView version = (TextView) ((android.view.ViewGroup) settings.findViewById(R.id.tvVersion).getParent()).getChildAt(1);
        assertEquals("1.0.1", version.getText().toString());

        settings.findViewById(R.id.tvFeedback).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        settings.findViewById(R.id.imgBack).performClick();
        assertTrue(settings.isFinishing());
    }

    private static Switch findSwitch(SettingsActivity settings) {
        // Two levels up from the label, then the second child: the switch is found by layout
        // position, so the row's nesting must stay as it is.
        android.view.ViewGroup row = (android.view.ViewGroup) settings.findViewById(R.id.tvViewRecentPhoto).getParent().getParent();
        return (Switch) row.getChildAt(1);
    }
}
