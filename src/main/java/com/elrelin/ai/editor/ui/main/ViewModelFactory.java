/*
 * Factory that ViewModelProvider calls to build MainViewModel with the application passed to its
 * constructor. Any requested class that fails the check gets an IllegalArgumentException.
 */
package com.elrelin.ai.editor.ui.main;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public ViewModelFactory(@NotNull Application application) {
        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes, so asking for ViewModel.class still yields a
        // MainViewModel, and the cast below cannot fail.
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            return (T) new MainViewModel(this.application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
