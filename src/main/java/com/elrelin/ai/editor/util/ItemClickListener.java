/*
 * Callback for a list-item click, receiving the clicked view, its position and the item.
 */
package com.elrelin.ai.editor.util;

import android.view.View;

import androidx.annotation.NonNull;

public interface ItemClickListener<T> {
    void onItemClick(@NonNull View view, int position, T item);
}
