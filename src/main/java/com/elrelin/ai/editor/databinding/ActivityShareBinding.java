/*
 * Exposes the views of the activity_share layout as typed final fields and offers static ways to
 * get a binding for it, either by inflating the layout or by binding a view that was already
 * inflated. Every inflate and bind variant funnels into ViewDataBinding with
 * R.layout.activity_share, passing the default binding component unless one is given, and casts
 * the result to this abstract type. The concrete subclass hands the views to the protected
 * constructor, which stores each one once, so the fields stay fixed for the binding's life.
 */
package com.elrelin.ai.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.adsmodule.MyBannerView;

import facetechstudio.ai.photo.editor.R;

public abstract class ActivityShareBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout moreContainer;

    @NonNull
    public final ConstraintLayout squareContainer;

    @NonNull
    public final FrameLayout feedbackContainer;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView homeImage;

    @NonNull
    public final ImageView resultImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MyBannerView adsBanner;

    @NonNull
    public final RecyclerView appsRecycler;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView askText;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final TextView shareText;

    /**
     * Subclasses pass the views in parameter order and each is stored as is, while the base class
     * receives the component, the root and the observed field count.
     */
    protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout moreContainer, ConstraintLayout squareContainer,
            FrameLayout feedbackContainer, ImageView closeImage, ImageView homeImage,
            ImageView resultImage, ConstraintLayout contentLayout, MyBannerView adsBanner,
            RecyclerView appsRecycler, Toolbar toolbar, TextView askText, TextView moreText,
            TextView shareText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreContainer = moreContainer;
        this.squareContainer = squareContainer;
        this.feedbackContainer = feedbackContainer;
        this.closeImage = closeImage;
        this.homeImage = homeImage;
        this.resultImage = resultImage;
        this.contentLayout = contentLayout;
        this.adsBanner = adsBanner;
        this.appsRecycler = appsRecycler;
        this.toolbar = toolbar;
        this.askText = askText;
        this.moreText = moreText;
        this.shareText = shareText;
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component; with attachToRoot true the inflated layout
        // is added to root, otherwise a non-null root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityShareBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_share, root, attachToRoot,
                component);
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the layout's root gets no layout
        // parameters from a container.
        return (ActivityShareBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_share, null, false,
                component);
    }

    public static ActivityShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from activity_share; the cast throws ClassCastException if
        // the returned binding is not of this type.
        return (ActivityShareBinding)bind(component, view, R.layout.activity_share);
    }
}
