package com.elrelin.ai.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelin.ai.editor.ui.editor.EditorViewModel;
import com.elrelin.ai.editor.views.EffectInforView;

/**
 * Abstract binding for the activity_editor layout; every view field is set once in the
 * constructor, and the view model is held in mViewModel.
 */
public abstract class ActivityEditorBinding extends ViewDataBinding {
  @Bindable
  protected EditorViewModel mViewModel;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageCompare;

  @NonNull
  public final ImageView imageCrop;

  @NonNull
  public final ImageView imageFlip;

  @NonNull
  public final ImageView imageRedo;

  @NonNull
  public final ImageView imageRotate;

  @NonNull
  public final ImageView imageSave;

  @NonNull
  public final ImageView imageUndo;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutEffects;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final ConstraintLayout layoutSeek;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar seekBarIntensity;

  @NonNull
  public final TextView textApply;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textCounter;

  @NonNull
  public final TextView textEffectName;

  @NonNull
  public final TextView textFooter;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final EffectInforView topBlackBar;

  @NonNull
  public final View viewDivider;

  /**
   * Parameter order differs from field order, and many parameters share a type, so swapping two
   * arguments still compiles but wires the wrong view.
   */
  protected ActivityEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutEffects, ConstraintLayout layoutMain, EffectInforView topBlackBar,
      ConstraintLayout layoutSeek, ImageView imageClose, ImageView imageCompare,
      ImageView imageCrop, ImageView imageFlip, ImageView imageRedo, ImageView imageRotate,
      ImageView imageSave, ImageView imageUndo, View viewDivider, ConstraintLayout layoutToolbar,
      LinearLayout layoutBottom, ProgressBar progressBar, SeekBar seekBarIntensity,
      ConstraintLayout layoutProgress, TextView textApply, TextView textCancel,
      TextView textCounter, TextView textEffectName, TextView textFooter, TextView textHint,
      TextView textLabel, TextView textStatus, TextView textTitle, TextView textValue) {
    // _localFieldCount goes to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageClose = imageClose;
    this.imageCompare = imageCompare;
    this.imageCrop = imageCrop;
    this.imageFlip = imageFlip;
    this.imageRedo = imageRedo;
    this.imageRotate = imageRotate;
    this.imageSave = imageSave;
    this.imageUndo = imageUndo;
    this.layoutBottom = layoutBottom;
    this.layoutEffects = layoutEffects;
    this.layoutMain = layoutMain;
    this.layoutProgress = layoutProgress;
    this.layoutSeek = layoutSeek;
    this.layoutToolbar = layoutToolbar;
    this.progressBar = progressBar;
    this.seekBarIntensity = seekBarIntensity;
    this.textApply = textApply;
    this.textCancel = textCancel;
    this.textCounter = textCounter;
    this.textEffectName = textEffectName;
    this.textFooter = textFooter;
    this.textHint = textHint;
    this.textLabel = textLabel;
    this.textStatus = textStatus;
    this.textTitle = textTitle;
    this.textValue = textValue;
    this.topBlackBar = topBlackBar;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public EditorViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * getViewModel only returns what is held in mViewModel, so it stays null until a model is set.
   */
  public abstract void setViewModel(@Nullable EditorViewModel viewModel);

  @Deprecated
  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only when the inflated root carries the tag "layout/activity_editor_0";
    // any other tag makes the mapper throw IllegalArgumentException.
    return (ActivityEditorBinding) ViewDataBinding.inflateInternal(inflater, facetechstudio.ai.photo.editor.R.layout.activity_editor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is never attached and gets no layout
    // params from a parent.
    return (ActivityEditorBinding) ViewDataBinding.inflateInternal(inflater, facetechstudio.ai.photo.editor.R.layout.activity_editor, null, false, component);
  }

  @Deprecated
  public static ActivityEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast without a check, so a view that is not an activity_editor root fails in
    // the mapper or at this cast.
    return (ActivityEditorBinding)bind(component, view, facetechstudio.ai.photo.editor.R.layout.activity_editor);
  }
}
