/*
 * Keeps a copy of the given file paths and shows one image per row through
 * BindingAdapters.setPath. Each Holder keeps its ItemRecentPhotoBinding, so row views are not
 * looked up again on rebind. A tap reports the row's position and path to the listener.
 */
package com.elrelin.ai.editor.ui.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.ai.editor.databinding.ItemRecentPhotoBinding;
import com.elrelin.ai.editor.util.ItemClickListener;
import com.elrelin.ai.editor.util2.BindingAdapters;

import java.util.ArrayList;
import java.util.List;

/** The home screen's recent photos, one item_recent_photo row each, in the order given. */
final class RecentPhotoAdapter extends RecyclerView.Adapter<RecentPhotoAdapter.Holder> {
    private final List<String> paths = new ArrayList<>();
    private final ItemClickListener<String> listener;

    RecentPhotoAdapter(ItemClickListener<String> listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list and redraws every row; an empty list clears the grid.
     */
    void setPaths(List<String> list) {
        paths.clear();
        paths.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemRecentPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String path = paths.get(position);
        BindingAdapters.setPath(holder.binding.backgroundImage, path);
        // Replaced on each bind with a listener that captures this bind's position and path.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(view, position, path));
    }

    static final class Holder extends RecyclerView.ViewHolder {
        /**
         * The inflated row's binding, kept so backgroundImage is reached without a lookup.
         */
        final ItemRecentPhotoBinding binding;

        Holder(ItemRecentPhotoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
