/*
 * Holds the settings screen state as two LiveData values: a fixed version string and the
 * recent-photo switch state. The switch state starts from the value stored in AppPreferences.
 * setSwitchState writes to both the LiveData and the preference, so the two stay in step.
 */
package com.elrelin.ai.editor.ui.settings;

import androidx.lifecycle.MutableLiveData;

import com.elrelin.ai.editor.util2.AppPreferences;

public final class SettingsViewModel extends androidx.lifecycle.ViewModel {
    private androidx.lifecycle.MutableLiveData<java.lang.String> version = new MutableLiveData<>();
    private androidx.lifecycle.MutableLiveData<java.lang.Boolean> switchState = new MutableLiveData<>();
    
    /**
     * <p>this function is called when the switch is toggled and saves the new state
     */
    public final void setSwitchState(boolean isChecked) {
        switchState.setValue(Boolean.valueOf(isChecked));
        AppPreferences.INSTANCE.setViewRecentPhoto(isChecked);
    }
    
    public SettingsViewModel() {
        super();
        version.setValue("1.0.1");
        // Seeds the switch from the stored preference, so each new model shows the last saved
        // choice.
        switchState.setValue(Boolean.valueOf(AppPreferences.INSTANCE.getViewRecentPhoto()));
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<java.lang.String> getVersion() {
        return version;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<java.lang.Boolean> getSwitchState() {
        return switchState;
    }
}
