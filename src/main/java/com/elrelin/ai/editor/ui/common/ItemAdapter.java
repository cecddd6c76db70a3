/*
 * Copies the given items and redraws every row on each setItems call. Each row inflates
 * item_preset, finds its icon and name views by id and lets the Binder fill them. A tap reports
 * the row's position and item to the listener.
 */
package com.elrelin.ai.editor.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.ai.editor.util.ItemClickListener;

import facetechstudio.ai.photo.editor.R;

import java.util.ArrayList;
import java.util.List;

/** A list of icon-and-name rows (item_preset), for filters and share targets. */
public final class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A private copy, so later changes to the caller's list reach the rows only through another
     * setItems.
     */
    private final List<T> items = new ArrayList<>();
    private final Binder<T> binder;
    private final ItemClickListener<T> listener;

    public ItemAdapter(Binder<T> binder, ItemClickListener<T> listener) {
        this.binder = binder;
        this.listener = listener;
    }

    public void setItems(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preset, parent, false);
        // Anonymous because RecyclerView.ViewHolder is abstract; it keeps no view references, so
        // both views are found again on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        binder.bind(holder.itemView.findViewById(R.id.imgIcon), holder.itemView.findViewById(R.id.tvName), item);
        // Replaced on each bind with a listener that captures this bind's position and item.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(view, position, item));
    }

    public interface Binder<T> {
        void bind(ImageView icon, TextView name, T item);
    }
}
