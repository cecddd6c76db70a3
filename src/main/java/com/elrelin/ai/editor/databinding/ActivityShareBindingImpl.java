/*
 * Concrete binding for activity_share that finds the layout's views in one pass over the inflated
 * tree and hands them to the abstract parent. There are no variables or observed fields, so the
 * dirty flag only records whether a rebind is pending: construction and invalidateAll set it, and
 * executeBindings clears it.
 */
package com.elrelin.ai.editor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.adsmodule.MyBannerView;

import facetechstudio.ai.photo.editor.R;

public class ActivityShareBindingImpl extends ActivityShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the 13 ids
        // take slots 1 to 13 and mapBindings is asked for 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.imgClose, 3);
        sViewsWithIds.put(R.id.imgHome, 4);
        sViewsWithIds.put(R.id.clSquare, 5);
        sViewsWithIds.put(R.id.tvAsk, 6);
        sViewsWithIds.put(R.id.clMore, 7);
        sViewsWithIds.put(R.id.tvShare, 8);
        sViewsWithIds.put(R.id.tvMore, 9);
        sViewsWithIds.put(R.id.imgResult, 10);
        sViewsWithIds.put(R.id.flFeedback, 11);
        sViewsWithIds.put(R.id.recyclerApps, 12);
        sViewsWithIds.put(R.id.lnAds, 13);
    }

    @NonNull
    private final ConstraintLayout mRootView;

    private long mDirtyFlags;

    public ActivityShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's parameter order, not slot order; for example
        // moreContainer takes slot 7 (R.id.clMore) and contentLayout takes slot 1 (R.id.ll).
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[5], (FrameLayout) bindings[11],
                (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[10],
                (ConstraintLayout) bindings[1], (MyBannerView) bindings[13],
                (RecyclerView) bindings[12], (Toolbar) bindings[2], (TextView) bindings[6],
                (TextView) bindings[9], (TextView) bindings[8]);
        // All bits set until invalidateAll narrows it to 1; either value counts as pending.
        mDirtyFlags = -1;
        mRootView = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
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
        // Called after the lock is released, so the rebind is scheduled without holding this
        // binding's monitor.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored; every id reports success.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is pushed to views; clearing the flag makes hasPendingBindings return false
        // until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
