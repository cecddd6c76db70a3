/*
 * Concrete layout_editor binding: one pass over the inflated tree fills a nine-slot array, with
 * the root in slot 0 and the eight views with ids in slots 1 to 8, and hands them all to the
 * parent. The parent stores the root, so this class keeps no root field of its own. There are no
 * variables or observed fields, so mDirtyFlags only tracks a pending rebind.
 */
package com.elrelin.ai.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import facetechstudio.ai.photo.editor.R;

public class LayoutEditorBindingImpl extends LayoutEditorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each container id is followed by its image id, so the slots alternate between container
        // and image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clContrast, 1);
        sViewsWithIds.put(R.id.imgContrast, 2);
        sViewsWithIds.put(R.id.clBrightness, 3);
        sViewsWithIds.put(R.id.imgBrightness, 4);
        sViewsWithIds.put(R.id.clSaturation, 5);
        sViewsWithIds.put(R.id.imgSaturation, 6);
        sViewsWithIds.put(R.id.clBlur, 7);
        sViewsWithIds.put(R.id.imgBlur, 8);
    }

    private long mDirtyFlags;

    public LayoutEditorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order differs from slot order; for example blurContainer takes slot 7
        // (R.id.clBlur) and contrastImage takes slot 2 (R.id.imgContrast), while slot 0 becomes
        // mRootView.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[5], (ImageView) bindings[8], (ImageView) bindings[4],
                (ImageView) bindings[2], (ImageView) bindings[6], (ConstraintLayout) bindings[0]);
        mDirtyFlags = -1;
        // Works only because super has already assigned mRootView; setRootTag then records this
        // binding on the root.
        mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the pending flag; no view values are written.
            mDirtyFlags = 0;
        }
    }
}
