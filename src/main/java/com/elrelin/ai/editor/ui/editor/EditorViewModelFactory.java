/*
 * Passes the repository, photo Uri and display size into EditorViewModel's constructor when
 * ViewModelProviders asks for one. Any other requested class gets IllegalArgumentException instead
 * of an instance.
 */
package com.elrelin.ai.editor.ui.editor;

import android.graphics.Point;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.elrelin.ai.editor.data.LocalRepository;

public final class EditorViewModelFactory implements ViewModelProvider.Factory {
    private final LocalRepository repository;
    private final Uri uri;
    private final Point size;

    public EditorViewModelFactory(LocalRepository repository, Uri uri, Point size) {
        this.repository = repository;
        this.uri = uri;
        this.size = size;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom accepts EditorViewModel or a supertype of it, so the unchecked cast
        // below always holds.
        if (!modelClass.isAssignableFrom(EditorViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new EditorViewModel(repository, uri, size);
    }
}
