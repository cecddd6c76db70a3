/*
 * Holds the nine views of the activity_main layout as public fields and offers static inflate and
 * bind factories for that layout. The non-deprecated factories take the default binding component
 * from DataBindingUtil and hand off to deprecated overloads that accept an explicit component.
 * Those overloads call the library's inflateInternal or bind with R.layout.activity_main and cast
 * the result. A concrete subclass supplies the views through the protected constructor.
 */
package com.elrelin.ai.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import facetechstudio.ai.photo.editor.R;

public abstract class MainBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout cameraLayout;
    @NonNull
    public final ConstraintLayout galleryLayout;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView cameraImage;
    @NonNull
    public final ImageView galleryImage;
    @NonNull
    public final ImageView settingsImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView cameraText;
    @NonNull
    public final TextView galleryText;

    /**
     * localFieldCount goes straight to the base class as the number of observed fields; the views
     * arrive already looked up and are stored as given.
     */
    protected MainBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout cameraLayout
            , ConstraintLayout galleryLayout
            , ImageView backgroundImage
            , ImageView cameraImage
            , ImageView galleryImage
            , ImageView settingsImage
            , RecyclerView recyclerView
            , TextView cameraText
            , TextView galleryText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cameraLayout = cameraLayout;
        this.galleryLayout = galleryLayout;
        this.backgroundImage = backgroundImage;
        this.cameraImage = cameraImage;
        this.galleryImage = galleryImage;
        this.settingsImage = settingsImage;
        this.recyclerView = recyclerView;
        this.cameraText = cameraText;
        this.galleryText = galleryText;
    }



    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the returned binding belongs to activity_main; with attachToRoot true
        // the inflated tree is added to root.
        return (MainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view's layout parameters are not resolved against a
        // parent.
        return (MainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    @Deprecated
    public static MainBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is matched against the activity_main layout id to find its binding.
        return (MainBinding)bind(component, view, R.layout.activity_main);
    }
}
