/*
 * Holds the views of the activity_settings layout plus a SettingsViewModel variable, with static
 * inflate and bind factories for that layout. The views come in through the protected constructor
 * from a concrete subclass, which also implements setViewModel. getViewModel returns the protected
 * viewModel field, which this class never writes itself. The non-deprecated factories use the
 * default binding component and hand off to deprecated overloads that call the library's
 * inflateInternal or bind with R.layout.activity_settings and cast the result.
 */
package com.elrelin.ai.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelin.ai.editor.ui.settings.SettingsViewModel;

import facetechstudio.ai.photo.editor.R;

public abstract class SettingsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final Switch viewRecentPhotoSwitch;
    @NonNull
    public final TextView aboutText;
    @NonNull
    public final TextView feedbackText;
    @NonNull
    public final TextView optionText;
    @NonNull
    public final TextView versionLabelText;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView viewRecentPhotoText;
    @NonNull
    public final TextView viewRecentPhotoDescriptionText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;

    @Bindable
    protected SettingsViewModel viewModel;

    /**
     * localFieldCount goes to the base class as the number of observed fields; every view is
     * stored exactly as the subclass passes it.
     */
    protected SettingsBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView arrowImage
            , ImageView backImage
            , Switch viewRecentPhotoSwitch
            , TextView aboutText
            , TextView feedbackText
            , TextView optionText
            , TextView versionLabelText
            , TextView versionText
            , TextView viewRecentPhotoText
            , TextView viewRecentPhotoDescriptionText
            , View topDivider
            , View bottomDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.arrowImage = arrowImage;
        this.backImage = backImage;
        this.viewRecentPhotoSwitch = viewRecentPhotoSwitch;
        this.aboutText = aboutText;
        this.feedbackText = feedbackText;
        this.optionText = optionText;
        this.versionLabelText = versionLabelText;
        this.versionText = versionText;
        this.viewRecentPhotoText = viewRecentPhotoText;
        this.viewRecentPhotoDescriptionText = viewRecentPhotoDescriptionText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }



    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Left to the concrete subclass, which decides how the model is stored and when views are
     * refreshed.
     */
    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

    @Nullable
    public SettingsViewModel getViewModel() {
        return viewModel;
    }

    @Deprecated
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; the cast assumes the binding
        // belongs to activity_settings.
        return (SettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view's layout parameters are not resolved against a
        // parent.
        return (SettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, null, false, component);
    }

    @Deprecated
    public static SettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is matched against the activity_settings layout id to find its binding.
        return (SettingsBinding)bind(component, view, R.layout.activity_settings);
    }
}
