package com.elrelin.ai.editor.util;

import android.view.View;

import d.b.a.d_2;

public interface ItemClickListener<T> {
    /**
     * Called with the clicked view, its position and the item at that position.
     */
    void onItemClick(@d_2 View view, int position, T item);
}
