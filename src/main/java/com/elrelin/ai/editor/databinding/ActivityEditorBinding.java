/*
 * Abstract binding for the activity_editor layout: it holds final references to the layout's views
 * and the bindable EditorViewModel, while a concrete subclass supplies setViewModel. The static
 * inflate and bind factories all lead to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.activity_editor. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Callers inflate or bind first, then read views through
 * the public fields and attach a model through setViewModel.
 */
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

public abstract class ActivityEditorBinding extends ViewDataBinding {
  /**
   * Protected so the subclass's setViewModel can store into it; getViewModel returns null until a
   * model is set.
   */
  @Bindable
  protected EditorViewModel mViewModel;

  /**
   * Each view field is final and assigned once in the constructor, so the references stay fixed
   * for the binding's lifetime.
   */
  @NonNull
  public final ImageView imageShowLine;

  @NonNull
  public final ImageView imageCompare;

  @NonNull
  public final ImageView imageLine;

  @NonNull
  public final ImageView imageObject;

  @NonNull
  public final ImageView imageAll;

  @NonNull
  public final ImageView imageFlip;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageCloseEditDetail;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final ConstraintLayout layoutEditDetail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar seekBarIntensity;

  @NonNull
  public final TextView textEditDetail;

  @NonNull
  public final TextView textEditorTool;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextView textPresetTool;

  @NonNull
  public final TextView textFooter;

  @NonNull
  public final TextView textLoadingMessage;

  @NonNull
  public final TextView textFilterTool;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textBackground;

  @NonNull
  public final TextView textObject;

  /**
   * Custom view type from the app's views package, held like the platform widgets.
   */
  @NonNull
  public final EffectInforView effectInforView;

  @NonNull
  public final View viewDivider;

  /**
   * The parameter order differs from the field declaration order, and many parameters share a type
   * (ImageView, TextView, ConstraintLayout). A subclass passing two of them in swapped positions
   * still compiles but wires the wrong views to the fields.
   */
  protected ActivityEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, ConstraintLayout layoutMain, EffectInforView effectInforView,
      ConstraintLayout layoutProgress, ImageView imageShowLine, ImageView imageCompare,
      ImageView imageLine, ImageView imageObject, ImageView imageAll, ImageView imageFlip,
      ImageView imageBackground, ImageView imageCloseEditDetail, View viewDivider, ConstraintLayout layoutEditDetail,
      LinearLayout layoutBottom, ProgressBar progressBar, SeekBar seekBarIntensity,
      ConstraintLayout layoutToolbar, TextView textEditDetail, TextView textEditorTool,
      TextView textSave, TextView textPresetTool, TextView textFooter, TextView textLoadingMessage,
      TextView textFilterTool, TextView textStatus, TextView textBackground, TextView textObject) {
    // _localFieldCount is handed to ViewDataBinding unchanged, along with the component and root
    // view.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageShowLine = imageShowLine;
    this.imageCompare = imageCompare;
    this.imageLine = imageLine;
    this.imageObject = imageObject;
    this.imageAll = imageAll;
    this.imageFlip = imageFlip;
    this.imageBackground = imageBackground;
    this.imageCloseEditDetail = imageCloseEditDetail;
    this.layoutBottom = layoutBottom;
    this.layoutRoot = layoutRoot;
    this.layoutMain = layoutMain;
    this.layoutToolbar = layoutToolbar;
    this.layoutProgress = layoutProgress;
    this.layoutEditDetail = layoutEditDetail;
    this.progressBar = progressBar;
    this.seekBarIntensity = seekBarIntensity;
    this.textEditDetail = textEditDetail;
    this.textEditorTool = textEditorTool;
    this.textSave = textSave;
    this.textPresetTool = textPresetTool;
    this.textFooter = textFooter;
    this.textLoadingMessage = textLoadingMessage;
    this.textFilterTool = textFilterTool;
    this.textStatus = textStatus;
    this.textBackground = textBackground;
    this.textObject = textObject;
    this.effectInforView = effectInforView;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning: with attachToRoot false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityEditorBinding bind(@NonNull View view) {
    // The view must already carry the "layout/activity_editor_0" tag, or DataBinderMapperImpl
    // throws while creating the binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public EditorViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Left to the subclass, which should also update mViewModel so getViewModel reflects the change.
   */
  public abstract void setViewModel(@Nullable EditorViewModel viewModel);

  @Deprecated
  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes that the binding created for activity_editor is an ActivityEditorBinding;
    // any other type would raise ClassCastException here.
    return (ActivityEditorBinding) ViewDataBinding.inflateInternal(inflater, facetechstudio.ai.photo.editor.R.layout.activity_editor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityEditorBinding) ViewDataBinding.inflateInternal(inflater, facetechstudio.ai.photo.editor.R.layout.activity_editor, null, false, component);
  }

  @Deprecated
  public static ActivityEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the static ViewDataBinding.bind, which resolves the binding through the mapper for the
    // activity_editor layout id.
    return (ActivityEditorBinding)bind(component, view, facetechstudio.ai.photo.editor.R.layout.activity_editor);
  }
}
