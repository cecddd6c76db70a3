/*
 * Gives typed access to the layout_editor layout: four ConstraintLayout containers and four
 * ImageViews, named for blur, brightness, contrast and saturation, plus the layout's root. Unlike
 * the other bindings here, the root is a public field, mRootView, assigned by this class's
 * constructor, so the concrete subclass can use it right after calling super. Static inflate and
 * bind entry points pass R.layout.layout_editor to ViewDataBinding, use the default binding
 * component when none is given, and cast the result to this type.
 */
package com.elrelin.ai.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import facetechstudio.ai.photo.editor.R;

public abstract class LayoutEditorBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout blurContainer;

    @NonNull
    public final ConstraintLayout brightnessContainer;

    @NonNull
    public final ConstraintLayout contrastContainer;

    @NonNull
    public final ConstraintLayout saturationContainer;

    @NonNull
    public final ImageView blurImage;

    @NonNull
    public final ImageView brightnessImage;

    @NonNull
    public final ImageView contrastImage;

    @NonNull
    public final ImageView saturationImage;

    /**
     * The root ConstraintLayout, set once in the constructor; the subclass clears its tag through
     * this field.
     */
    @NonNull
    public final ConstraintLayout mRootView;

    /**
     * Parameters arrive in the order they are stored, with the root last.
     */
    protected LayoutEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout blurContainer, ConstraintLayout brightnessContainer,
            ConstraintLayout contrastContainer, ConstraintLayout saturationContainer,
            ImageView blurImage, ImageView brightnessImage, ImageView contrastImage,
            ImageView saturationImage, ConstraintLayout mRootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurContainer = blurContainer;
        this.brightnessContainer = brightnessContainer;
        this.contrastContainer = contrastContainer;
        this.saturationContainer = saturationContainer;
        this.blurImage = blurImage;
        this.brightnessImage = brightnessImage;
        this.contrastImage = contrastImage;
        this.saturationImage = saturationImage;
        this.mRootView = mRootView;
    }

    @NonNull
    public static LayoutEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root only lends layout parameters unless attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutEditorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_editor, root, attachToRoot,
                component);
    }

    @NonNull
    public static LayoutEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so no container layout parameters apply.
        return (LayoutEditorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_editor, null, false,
                component);
    }

    public static LayoutEditorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutEditorBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing layout_editor view; another binding type makes the cast throw
        // ClassCastException.
        return (LayoutEditorBinding)bind(component, view, R.layout.layout_editor);
    }
}
