/*
 * Gives typed access to the item_recent_photo layout, exposing its backgroundImage view, and
 * provides static inflate and bind entry points. Every entry point resolves to ViewDataBinding
 * with R.layout.item_recent_photo, fills in the default binding component when none is passed, and
 * casts the result to this type, which the concrete subclass builds by passing the view to the
 * constructor.
 */
package com.elrelin.ai.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import facetechstudio.ai.photo.editor.R;

public abstract class ItemRecentPhotoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backgroundImage;

    protected ItemRecentPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backgroundImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
    }

    @NonNull
    public static ItemRecentPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; a non-null root with attachToRoot false still
        // lends its layout parameters to the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRecentPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemRecentPhotoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_recent_photo, root, attachToRoot,
                component);
    }

    @NonNull
    public static ItemRecentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRecentPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, with no parent layout parameters.
        return (ItemRecentPhotoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_recent_photo, null, false,
                component);
    }

    public static ItemRecentPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRecentPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing item_recent_photo view; the cast fails with ClassCastException if
        // another binding type comes back.
        return (ItemRecentPhotoBinding)bind(component, view, R.layout.item_recent_photo);
    }
}
