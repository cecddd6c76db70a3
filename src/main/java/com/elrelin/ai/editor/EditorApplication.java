/*
 * Passes the application itself to AppPreferences.INSTANCE.init at process start, right after the
 * superclass onCreate runs.
 */
package com.elrelin.ai.editor;

import android.app.Application;

import com.elrelin.ai.editor.util2.AppPreferences;

/** Opens the preferences before any screen reads them, whichever screen Android starts first. */
public class EditorApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences.INSTANCE.init(this);
    }
}
