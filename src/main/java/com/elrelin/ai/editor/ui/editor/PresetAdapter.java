/*
 * RecyclerView adapter that shows PresetItem rows, each row an icon loaded by Glide plus a name.
 * setPresetList replaces the adapter's own list and rebinds every row. onCreateViewHolder inflates
 * the item_preset layout through the holder's companion factory. onBindViewHolder fills the row
 * and attaches a click handler that passes the view, position and item to the current listener.
 * Either setter installs that listener, and the later call wins; until one is set, clicks do
 * nothing.
 */
package com.elrelin.ai.editor.ui.editor;

import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.elrelin.ai.editor.util.ItemClickListener;
import com.elrelin.ai.editor.model.PresetItem;

import facetechstudio.ai.photo.editor.R;

import java.util.ArrayList;

public final class PresetAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<com.elrelin.ai.editor.ui.editor.PresetAdapter.PresetViewHolder> {
    /**
     * Holds the adapter's own copy of the element references, so later changes to the caller's
     * list do not reach the adapter until setPresetList is called again.
     */
    private java.util.ArrayList<com.elrelin.ai.editor.model.PresetItem> list = new ArrayList<>();
    /**
     * Null until a setter runs; it is read when a click happens, so a listener installed after
     * binding still receives clicks on rows already shown.
     */
    private com.elrelin.ai.editor.util.ItemClickListener<com.elrelin.ai.editor.model.PresetItem> listener;
    
    @java.lang.Override()
    public int getItemCount() {
        return list.size();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public com.elrelin.ai.editor.ui.editor.PresetAdapter.PresetViewHolder onCreateViewHolder(@org.jetbrains.annotations.NotNull()
    android.view.ViewGroup parent, int viewType) {
        return PresetViewHolder.companion.create(parent);
    }
    
    public final void setPresetList(@org.jetbrains.annotations.NotNull()
    java.util.List<com.elrelin.ai.editor.model.PresetItem> list) {
        // Clearing before addAll replaces the contents rather than appending; passing an empty
        // list leaves the adapter with zero rows.
        this.list.clear();
        this.list.addAll(list);
        // No diff is computed, so every visible row is rebound after each replacement.
        notifyDataSetChanged();
    }
    
    @java.lang.Override()
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull()
    com.elrelin.ai.editor.ui.editor.PresetAdapter.PresetViewHolder holder, final int position) {
        final PresetItem item = list.get(position);
        holder.bind(item);
        // The handler captures this position and item at bind time; since every list change goes
        // through setPresetList, which rebinds all rows, they stay in step with the list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reading the field once makes the null check and the call use the same reference.
                ItemClickListener<PresetItem> current = listener;
                if (current != null) {
                    current.onItemClick(view, position, item);
                }
            }
        });
    }
    
    public final void setListener(@org.jetbrains.annotations.NotNull()
    com.elrelin.ai.editor.util.ItemClickListener<com.elrelin.ai.editor.model.PresetItem> listener) {
        this.listener = listener;
    }
    
    public final void setOnItemClickListener(@org.jetbrains.annotations.NotNull()
    com.elrelin.ai.editor.util.ItemClickListener<com.elrelin.ai.editor.model.PresetItem> listener) {
        this.listener = listener;
    }
    
    public PresetAdapter() {
        super();
    }
    
    public static final class PresetViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        private final android.widget.ImageView imgIcon;
        private final android.widget.TextView tvName;
        @org.jetbrains.annotations.NotNull()
        public static final com.elrelin.ai.editor.ui.editor.PresetAdapter.PresetViewHolder.Companion companion = new Companion();
        
        public final void bind(@org.jetbrains.annotations.NotNull()
        com.elrelin.ai.editor.model.PresetItem item) {
            // The icon value is boxed to Integer so Glide treats it as a resource id rather than a
            // path or URL.
            Glide.with(itemView.getContext()).load(Integer.valueOf(item.getIcon())).into(imgIcon);
            tvName.setText(item.getName());
        }
        
        public PresetViewHolder(@org.jetbrains.annotations.NotNull()
        android.view.View view) {
            super(view);
            // Views are looked up once per holder and reused each time the holder is rebound.
            imgIcon = itemView.findViewById(R.id.imgIcon);
            tvName = itemView.findViewById(R.id.tvName);
        }
        
        public static final class Companion {
            
            @org.jetbrains.annotations.NotNull()
            public final com.elrelin.ai.editor.ui.editor.PresetAdapter.PresetViewHolder create(@org.jetbrains.annotations.NotNull()
            android.view.ViewGroup parent) {
                // The parent is passed so the root gets its layout params, with attachToRoot false
                // because RecyclerView attaches the view itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preset, parent, false);
                return new PresetViewHolder(view);
            }
            
            /**
             * The private constructor leaves the static companion field as the only instance.
             */
            private Companion() {
                super();
            }
        }
    }
}
