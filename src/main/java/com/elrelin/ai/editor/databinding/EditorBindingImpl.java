/*
 * Connects the editor screen's views to an EditorViewModel: it locates the views, observes eight
 * LiveData values from the view model, and sends clicks back to view-model actions. Each LiveData
 * change sets one bit in mDirtyFlags through onFieldChange, while setViewModel and invalidateAll
 * set bits that every value mask includes. A later executeBindings pass takes and clears the bits,
 * re-reads and re-registers only the dirty values, and pushes them into the views. Clicks arrive
 * in onItemClick keyed by the number each listener was built with, and the included layout_editor
 * binding shares the lifecycle owner, invalidation, pending state and each binding pass.
 */
package com.elrelin.ai.editor.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.elrelin.ai.editor.BindingIds;
import com.elrelin.ai.editor.listener.ClickListener;
import com.elrelin.ai.editor.ui.editor.EditorViewModel;
import com.elrelin.ai.editor.util2.BindingAdapters;
import com.elrelin.ai.editor.views.EffectInforView;

import facetechstudio.ai.photo.editor.R;

public class EditorBindingImpl extends ActivityEditorBinding  implements ClickListener.ItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirty binding slots in total; the view in slot 6 holds an included layout_editor whose
        // binding object is placed in slot 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(6, new String[]{"layout_editor"},
                new int[]{18}, new int[]{R.layout.layout_editor});
        // Views reached only by resource id, with no binding expressions, go into slots 19 to 29.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.imgClose, 20);
        sViewsWithIds.put(R.id.tvTittle, 21);
        sViewsWithIds.put(R.id.clMainEditor, 22);
        sViewsWithIds.put(R.id.line, 23);
        sViewsWithIds.put(R.id.seekBarEdit, 24);
        sViewsWithIds.put(R.id.tvSeekbarValue, 25);
        sViewsWithIds.put(R.id.effectInforView, 26);
        sViewsWithIds.put(R.id.imgFlip, 27);
        sViewsWithIds.put(R.id.flProgress, 28);
        sViewsWithIds.put(R.id.progressBar, 29);
    }
    /**
     * Looked up from slot 10 and written only with the originalBitmap value in executeBindings.
     */
    @NonNull
    private final ImageView imageOriginal;

    /**
     * Binding of the included layout_editor; this class passes on its lifecycle owner, invalidates
     * it, reports its pending state and runs its bindings at the end of each pass.
     */
    @Nullable
    private final com.elrelin.ai.editor.databinding.LayoutEditorBinding layoutEditor;
    /**
     * The nine click listeners are final and created once in the constructor, so each attachment
     * in a later pass reuses the same objects.
     */
    @Nullable
    private final android.view.View.OnClickListener closeEditDetailClickListener;
    @Nullable
    private final android.view.View.OnClickListener saveClickListener;
    @Nullable
    private final android.view.View.OnClickListener objectSubjectClickListener;
    @Nullable
    private final android.view.View.OnClickListener editorToolClickListener;
    @Nullable
    private final android.view.View.OnClickListener allSubjectClickListener;
    @Nullable
    private final android.view.View.OnClickListener backgroundSubjectClickListener;
    @Nullable
    private final android.view.View.OnClickListener filterToolClickListener;
    @Nullable
    private final android.view.View.OnClickListener showLineClickListener;
    @Nullable
    private final android.view.View.OnClickListener presetToolClickListener;
    /**
     * Pending-update bits, one per entry of the flag mapping below, read and written only under
     * this object's lock. It starts with every bit set, but the constructor's invalidateAll
     * replaces that with 0x200.
     */
    private long mDirtyFlags = -1L;

    public EditorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 30 slots using binding tags,
        // sIncludes and sViewsWithIds; the private constructor then casts each slot to its view
        // type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private EditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed local fields, matching the LiveData values numbered 0 to 7
        // in onFieldChange and in the updateLiveDataRegistration calls.
        super(bindingComponent, root, 8
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[22]
                , (EffectInforView) bindings[26]
                , (ConstraintLayout) bindings[28]
                , (ImageView) bindings[9]
                , (ImageView) bindings[1]
                , (ImageView) bindings[11]
                , (ImageView) bindings[20]
                , (ImageView) bindings[14]
                , (ImageView) bindings[27]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (View) bindings[23]
                , (ConstraintLayout) bindings[7]
                , (LinearLayout) bindings[6]
                , (ProgressBar) bindings[29]
                , (SeekBar) bindings[24]
                , (ConstraintLayout) bindings[19]
                , (TextView) bindings[15]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[16]
                , (TextView) bindings[3]
                , (TextView) bindings[17]
                , (TextView) bindings[2]
                , (TextView) bindings[25]
                , (TextView) bindings[21]
        );
        // Views found through their binding tag have that tag cleared once they have been stored.
        this.layoutMain.setTag(null);
        this.imageCloseEditDetail.setTag(null);
        this.imageAll.setTag(null);
        this.imageBackground.setTag(null);
        this.imageShowLine.setTag(null);
        this.imageObject.setTag(null);
        this.imageLine.setTag(null);
        this.layoutRoot.setTag(null);
        this.layoutToolbar.setTag(null);
        this.imageOriginal = (ImageView) bindings[10];
        this.imageOriginal.setTag(null);
        this.layoutEditor = (com.elrelin.ai.editor.databinding.LayoutEditorBinding) bindings[18];
        // Registers the included binding as a child of this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.layoutEditor);
        this.textBackground.setTag(null);
        this.textEditorTool.setTag(null);
        this.textEditDetail.setTag(null);
        this.textFilterTool.setTag(null);
        this.textObject.setTag(null);
        this.textPresetTool.setTag(null);
        this.textLoadingMessage.setTag(null);
        this.textSave.setTag(null);
        // Stores this binding on the root view so that looking up the binding from that view
        // returns this object.
        setRootTag(root);
        // listeners
        closeEditDetailClickListener = new ClickListener(this, 6);
        // Each listener pairs this binding with a number that onItemClick switches on: 1
        // setAllSubject, 2 saveImage, 3 setPresetTool, 4 setFilterTool, 5 setEditorTool, 6
        // setNullEditDetail, 7 toggleShowLine, 8 setBackgroundSubject, 9 setObjectSubject. A new
        // clickable view needs both a listener here and a matching case there.
        saveClickListener = new ClickListener(this, 2);
        objectSubjectClickListener = new ClickListener(this, 9);
        editorToolClickListener = new ClickListener(this, 5);
        allSubjectClickListener = new ClickListener(this, 1);
        backgroundSubjectClickListener = new ClickListener(this, 8);
        filterToolClickListener = new ClickListener(this, 4);
        showLineClickListener = new ClickListener(this, 7);
        presetToolClickListener = new ClickListener(this, 3);

        // Sets only bit 0x200, which every mask in executeBindings includes, so the first pass
        // reads all eight values and attaches the listeners.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the number that was given to updateLiveDataRegistration for that
        // LiveData; an id outside 0 to 7 returns false and the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBackgroundBitmap((LiveData<Bitmap>) object, fieldId);
            case 1 :
                return onChangeViewModelObjectBitmap((LiveData<Bitmap>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingMessage((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowLineVisibility((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelEditDetail((LiveData<EditorViewModel.EditDetail>) object, fieldId);
            case 5 :
                return onChangeViewModelLineBitmap((LiveData<Bitmap>) object, fieldId);
            case 6 :
                return onChangeViewModelOriginalBitmap((LiveData<Bitmap>) object, fieldId);
            case 7 :
                return onChangeViewModelEditDetailVisibility((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundBitmap(LiveData<Bitmap> ViewModelBackgroundBitmap, int fieldId) {
        // Only field id 0 marks the value dirty; a true result makes the base class request a
        // rebind, while false leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObjectBitmap(LiveData<Bitmap> ViewModelObjectBitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingMessage(LiveData<String> ViewModelLoadingMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLineVisibility(LiveData<Integer> ViewModelShowLineVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditDetail(LiveData<EditorViewModel.EditDetail> ViewModelEditDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLineBitmap(LiveData<Bitmap> ViewModelLineBitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOriginalBitmap(LiveData<Bitmap> ViewModelOriginalBitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditDetailVisibility(LiveData<Integer> ViewModelEditDetailVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EditorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // The same variable id that setVariable accepts.
        notifyPropertyChanged(BindingIds.VIEW_MODEL);
        // Schedules a binding pass instead of running executeBindings at once.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change that arrives during this
        // pass sets fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEditDetailVisibility = 0;
        String viewModelLoadingMessage = null;
        Bitmap viewModelOriginalBitmap = null;
        Bitmap viewModelLineBitmap = null;
        EditorViewModel.EditDetail viewModelEditDetail = null;
        Bitmap viewModelObjectBitmap = null;
        Bitmap viewModelBackgroundBitmap = null;
        int viewModelShowLineVisibility = 0;
        // Read once so the whole pass works with a single view model reference.
        EditorViewModel viewModel = mViewModel;

        // 0x3ff covers bits 0 to 9; with no bit set no LiveData is read and no view is touched.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Mask 0x301 combines the backgroundBitmap bit 0x1, the view-model bit 0x100 and the
            // invalidate bit 0x200. Example: a change to objectBitmap alone leaves dirtyFlags at
            // 0x2, so only the 0x302 block runs and the background image keeps its current bitmap.
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData<Bitmap> viewModelBackgroundBitmapData = null;

                if (viewModel != null) {
                    // read ViewModel.backgroundBitmap
                    viewModelBackgroundBitmapData = viewModel.getBackgroundBitmap();
                }
                // Observes the current LiveData under local field 0, replacing any earlier
                // registration for that number; a null source clears it. Later changes to this
                // LiveData return through onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelBackgroundBitmapData);


                // With no view model or no LiveData, the bitmap stays null and null is what the
                // view receives below.
                if (viewModelBackgroundBitmapData != null) {
                    // read ViewModel.backgroundBitmap.getValue()
                    viewModelBackgroundBitmap = viewModelBackgroundBitmapData.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData<Bitmap> viewModelObjectBitmapData = null;

                if (viewModel != null) {
                    // read ViewModel.objectBitmap
                    viewModelObjectBitmapData = viewModel.getObjectBitmap();
                }
                updateLiveDataRegistration(1, viewModelObjectBitmapData);


                if (viewModelObjectBitmapData != null) {
                    // read ViewModel.objectBitmap.getValue()
                    viewModelObjectBitmap = viewModelObjectBitmapData.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<String> viewModelLoadingMessageData = null;

                if (viewModel != null) {
                    // read ViewModel.loadingMessage
                    viewModelLoadingMessageData = viewModel.getLoadingMessage();
                }
                updateLiveDataRegistration(2, viewModelLoadingMessageData);


                if (viewModelLoadingMessageData != null) {
                    // read ViewModel.loadingMessage.getValue()
                    viewModelLoadingMessage = viewModelLoadingMessageData.getValue();
                }
            }
            // The visibility is unboxed because setVisibility takes an int; a missing value
            // becomes 0, which is View.VISIBLE, so imageLine is shown rather than hidden.
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<Integer> viewModelShowLineVisibilityData = null;

                if (viewModel != null) {
                    // read ViewModel.showLineVisibility
                    viewModelShowLineVisibilityData = viewModel.getShowLineVisibility();
                }
                updateLiveDataRegistration(3, viewModelShowLineVisibilityData);


                // read ViewModel.showLineVisibility.getValue(), 0 when missing
                viewModelShowLineVisibility = ViewDataBinding.safeUnbox(viewModelShowLineVisibilityData != null ? viewModelShowLineVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                LiveData<EditorViewModel.EditDetail> viewModelEditDetailData = null;

                if (viewModel != null) {
                    // read ViewModel.editDetail
                    viewModelEditDetailData = viewModel.getEditDetail();
                }
                updateLiveDataRegistration(4, viewModelEditDetailData);


                if (viewModelEditDetailData != null) {
                    // read ViewModel.editDetail.getValue()
                    viewModelEditDetail = viewModelEditDetailData.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData<Bitmap> viewModelLineBitmapData = null;

                if (viewModel != null) {
                    // read ViewModel.lineBitmap
                    viewModelLineBitmapData = viewModel.getLineBitmap();
                }
                updateLiveDataRegistration(5, viewModelLineBitmapData);


                if (viewModelLineBitmapData != null) {
                    // read ViewModel.lineBitmap.getValue()
                    viewModelLineBitmap = viewModelLineBitmapData.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData<Bitmap> viewModelOriginalBitmapData = null;

                if (viewModel != null) {
                    // read ViewModel.originalBitmap
                    viewModelOriginalBitmapData = viewModel.getOriginalBitmap();
                }
                updateLiveDataRegistration(6, viewModelOriginalBitmapData);


                if (viewModelOriginalBitmapData != null) {
                    // read ViewModel.originalBitmap.getValue()
                    viewModelOriginalBitmap = viewModelOriginalBitmapData.getValue();
                }
            }
            // Same unboxing as for the line: with no value, layoutEditDetail receives 0,
            // View.VISIBLE.
            if ((dirtyFlags & 0x380L) != 0) {
                LiveData<Integer> viewModelEditDetailVisibilityData = null;

                if (viewModel != null) {
                    // read ViewModel.editDetailVisibility
                    viewModelEditDetailVisibilityData = viewModel.getEditDetailVisibility();
                }
                updateLiveDataRegistration(7, viewModelEditDetailVisibilityData);


                // read ViewModel.editDetailVisibility.getValue(), 0 when missing
                viewModelEditDetailVisibility = ViewDataBinding.safeUnbox(viewModelEditDetailVisibilityData != null ? viewModelEditDetailVisibilityData.getValue() : null);
            }
        }
        // click listeners are attached only after invalidateAll
        if ((dirtyFlags & 0x200L) != 0) {
            // Only bit 0x200 reaches this block, so setViewModel alone does not re-attach
            // listeners; none is needed, because onItemClick reads mViewModel at click time.
            this.imageCloseEditDetail.setOnClickListener(closeEditDetailClickListener);
            this.imageAll.setOnClickListener(allSubjectClickListener);
            this.imageShowLine.setOnClickListener(showLineClickListener);
            this.textBackground.setOnClickListener(backgroundSubjectClickListener);
            this.textEditorTool.setOnClickListener(editorToolClickListener);
            this.textFilterTool.setOnClickListener(filterToolClickListener);
            this.textObject.setOnClickListener(objectSubjectClickListener);
            this.textPresetTool.setOnClickListener(presetToolClickListener);
            this.textSave.setOnClickListener(saveClickListener);
        }
        // Each view write is guarded by the same mask as the read of its value. Example: when
        // 0x301 is clear, viewModelBackgroundBitmap still holds its null default, and the guard
        // keeps that null from overwriting the image.
        if ((dirtyFlags & 0x301L) != 0) {
            BindingAdapters.setBitmap(this.imageBackground, viewModelBackgroundBitmap);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            BindingAdapters.setBitmap(this.imageObject, viewModelObjectBitmap);
        }
        // imageLine receives both a visibility (flag 3) and a bitmap (flag 5). Each is updated
        // only when its own bit is dirty.
        if ((dirtyFlags & 0x308L) != 0) {
            this.imageLine.setVisibility(viewModelShowLineVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            BindingAdapters.setBitmap(this.imageLine, viewModelLineBitmap);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.layoutEditDetail.setVisibility(viewModelEditDetailVisibility);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            BindingAdapters.setBitmap(this.imageOriginal, viewModelOriginalBitmap);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            BindingAdapters.setEditDetail(this.textEditDetail, viewModelEditDetail);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.textLoadingMessage, viewModelLoadingMessage);
        }
        // The included layout's pending bindings run at the end of every pass, even when this
        // binding had no dirty bits.
        executeBindingsOn(this.layoutEditor);
    }
    // callback impls
    @Override
    public final void onItemClick(int flag, android.view.View view) {
        // flag is the number a listener was built with in the constructor. mViewModel is read when
        // the click happens, so a click before setViewModel or after setting null does nothing,
        // and a number outside 1 to 9 does nothing either.
        switch(flag) {
            case 1: {
                EditorViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setAllSubject();
                }
                break;
            }
            case 2: {
                EditorViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.saveImage();
                }
                break;
            }
            case 3: {
                EditorViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setPresetTool();
                }
                break;
            }
            case 4: {
                EditorViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setFilterTool();
                }
                break;
            }
            case 5: {
                EditorViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setEditorTool();
                }
                break;
            }
            case 6: {
                EditorViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setNullEditDetail();
                }
                break;
            }
            case 7: {
                EditorViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleShowLine();
                }
                break;
            }
            case 8: {
                EditorViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setBackgroundSubject();
                }
                break;
            }
            case 9: {
                EditorViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setObjectSubject();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.backgroundBitmap
        flag 1 (0x2L): viewModel.objectBitmap
        flag 2 (0x4L): viewModel.loadingMessage
        flag 3 (0x8L): viewModel.showLineVisibility
        flag 4 (0x10L): viewModel.editDetail
        flag 5 (0x20L): viewModel.lineBitmap
        flag 6 (0x40L): viewModel.originalBitmap
        flag 7 (0x80L): viewModel.editDetailVisibility
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner because the LiveData values each binding
        // observes are observed with its lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutEditor.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the view model, telling the caller the variable was
        // not consumed.
        boolean variableSet = true;
        if (BindingIds.VIEW_MODEL == variableId) {
            // The cast throws ClassCastException for an object that is not an EditorViewModel;
            // null is accepted and passed on.
            setViewModel((EditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean dirtyFlagSet = false;
        synchronized (this) {
            if (mDirtyFlags != 0) {
                dirtyFlagSet = true;
            }
        }
        // Also true when only the included binding has pending work, so a caller that flushes on
        // this result covers both layouts.
        if (layoutEditor.hasPendingBindings()) {
            dirtyFlagSet = true;
        }
        return dirtyFlagSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any pending bits; nothing is lost because 0x200
            // lies in every mask and forces a full re-read plus listener attachment.
            mDirtyFlags = 0x200L;
        }
        // The included binding is invalidated too; its pass runs through executeBindingsOn at the
        // end of executeBindings.
        layoutEditor.invalidateAll();
        requestRebind();
    }
}
