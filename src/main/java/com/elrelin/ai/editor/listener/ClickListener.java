/*
 * Turns a per-item click into a View click handler: each instance keeps the item position given at
 * construction and passes it on with the clicked view.
 */
package com.elrelin.ai.editor.listener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    final ItemClickListener listener;
    final int position;

    public ClickListener(ItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(this.position, v);
    }

    public interface ItemClickListener {
        void onItemClick(int position, View v);
    }
}
