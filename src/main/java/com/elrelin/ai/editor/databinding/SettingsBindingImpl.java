/*
 * Maps the settings layout's views once when constructed, then turns LiveData changes and
 * view-model swaps into bits of a dirty mask. Every change ends in a rebind request.
 * executeBindings later drains the mask under the object lock and rereads only the LiveData whose
 * bits are set. It then moves the observers in slots 0 and 1 onto the current view model's
 * LiveData before writing the switch and the version text.
 */
package com.elrelin.ai.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.elrelin.ai.editor.BindingIds;
import com.elrelin.ai.editor.ui.settings.SettingsViewModel;

import facetechstudio.ai.photo.editor.R;

/**
 * Binds the settings layout to a SettingsViewModel. The view model's version LiveData drives
 * versionText, and its switch-state LiveData drives viewRecentPhotoSwitch.
 */
public class SettingsBindingImpl extends SettingsBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The layout's root ConstraintLayout, taken from slot 0 of the mapped array.
     */
    @NonNull
    private final ConstraintLayout mRootView;

    static {
        // Views found by resource id, each with its slot in the bindings array. Slots 1 and 2 are
        // left for the two bound views, which are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 3);
        sViewsWithIds.put(R.id.tvOption, 4);
        sViewsWithIds.put(R.id.view1, 5);
        sViewsWithIds.put(R.id.tvViewRecentPhoto, 6);
        sViewsWithIds.put(R.id.tvViewRecentPhotoDes, 7);
        sViewsWithIds.put(R.id.tvAbout, 8);
        sViewsWithIds.put(R.id.view2, 9);
        sViewsWithIds.put(R.id.tvFeedback, 10);
        sViewsWithIds.put(R.id.imgArrow, 11);
        sViewsWithIds.put(R.id.tvVersion, 12);
    }

    // 0x1: version changed, 0x2: switch state changed, 0x4: view model set, 0x8: invalidate all
    private long mDirtyFlags;

    /**
     * Walks the root's view tree once to fill the array, then hands it to the private constructor
     * for casting.
     */
    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: 0 is the root, 1 and 2 are the bound views, and 3 to 12 are the ids listed
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two LiveData slots handled in onFieldChange. Each
        // cast takes the slot fixed above, so a change to the id list must be mirrored here.
        super(bindingComponent, root, 2, (ImageView) bindings[11], (ImageView) bindings[3], (Switch) bindings[1], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[7], (View) bindings[5], (View) bindings[9]);
        // All bits stay set until invalidateAll below narrows them to 8. Either way, a first bind
        // is pending once construction ends.
        mDirtyFlags = -1;
        // The root must be a ConstraintLayout, or this cast throws.
        mRootView = (ConstraintLayout) bindings[0];
        // Clears the binding tags on the root and on the two bound views once they are mapped.
        mRootView.setTag(null);
        viewRecentPhotoSwitch.setTag(null);
        versionText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * True from construction until executeBindings clears the mask; the read is locked so it sees
     * bits set by the change handlers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x8 bit alone is enough because it is part of both the 0xd and 0xe masks, so
            // every bound view is refreshed.
            mDirtyFlags = 8;
        }
        // Scheduled after the lock is released, so the rebind request never runs while holding it.
        requestRebind();
    }

    /**
     * The id-based route to setViewModel; an object of another type passed with the view-model id
     * fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than the view model is rejected with false.
        if (BindingIds.VIEW_MODEL == variableId) {
            setViewModel((SettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        // Stored first, then flagged with 0x4, so the next executeBindings rereads both LiveData
        // from this object and moves both observers onto them.
        this.viewModel = viewModel;
        synchronized (this) {
            // Set under the same lock as the read-and-clear in executeBindings, so the bit cannot
            // fall between them.
            mDirtyFlags |= 4;
        }
        // Notifies any property-change callbacks registered on this binding that its view-model
        // property changed.
        notifyPropertyChanged(BindingIds.VIEW_MODEL);
        super.requestRebind();
    }

    /**
     * Reached for the LiveData registered through updateLiveDataRegistration; a true result is
     * what has the superclass schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the version LiveData and slot 1 is the switch state. Any other slot reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVersion((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelSwitch((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelVersion(LiveData<String> viewModelVersion, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as the version handler, but with 0x2, which matches only the 0xe mask, so just the
     * switch is rewritten.
     */
    private boolean onChangeViewModelSwitch(LiveData<Boolean> viewModelSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared under one lock. A change that arrives during this pass
            // then sets fresh bits for the next rebind and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so both reads below use one view model even if setViewModel runs
        // during this pass.
        SettingsViewModel viewModel = this.viewModel;

        // Defaults left by a missed mask are never written out, because the writes below test the
        // same masks.
        LiveData<String> viewModelVersion = null;
        String viewModelVersionGet = null;
        LiveData<Boolean> viewModelSwitch = null;
        boolean viewModelSwitchGet = false;
        Boolean viewModelSwitchGetValue1 = null;

        // 0xd is version (0x1), view model (0x4) and all (0x8); 0xe is switch (0x2) plus 0x4 and
        // 0x8. After setViewModel only 0x4 is set, which matches both masks, so both views update.
        // A version change alone (0x1) refreshes only versionText.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getVersion()
                    viewModelVersion = viewModel.getVersion();
                }
                // With a null view model this registers null. No LiveData is then observed in slot
                // 0, and versionText receives null.
                updateLiveDataRegistration(0, viewModelVersion);
                if (viewModelVersion != null) {
                    // read viewModel.getVersion().getValue()
                    viewModelVersionGet = viewModelVersion.getValue();
                }
            }
            // Example: both LiveData firing leaves 0x3. Since 0x3 & 0xd is 0x1 and 0x3 & 0xe is
            // 0x2, both blocks read and both views are written.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSwitchState()
                    viewModelSwitch = viewModel.getSwitchState();
                }
                // As with slot 0, a null LiveData here drops the slot-1 observer instead of moving
                // it.
                updateLiveDataRegistration(1, viewModelSwitch);
                if (viewModelSwitch != null) {
                    viewModelSwitchGetValue1 = viewModelSwitch.getValue();
                }
                // A missing view model and an unset value both unbox to false, which leaves the
                // switch unchecked.
                viewModelSwitchGet = ViewDataBinding.safeUnbox(viewModelSwitchGetValue1);
            }
        }
        // Views are written after both reads, using the same masks as the reads. Each view is
        // touched only when its source may have changed.
        if ((dirtyFlags & 0xeL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.viewRecentPhotoSwitch, viewModelSwitchGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.versionText, viewModelVersionGet);
        }
    }
}
