/*
 * Data binding adapters that push bound values into image and text views, each run for the XML
 * attribute named in its annotation. A null value leaves the view untouched, so it keeps its
 * previous image or text rather than being cleared.
 */
package com.elrelin.ai.editor.util2;

import com.bumptech.glide.Glide;

import facetechstudio.ai.photo.editor.R;

import kotlin.NoWhenBranchMatchedException;

public final class BindingAdapters {
    
    @androidx.databinding.BindingAdapter(value = {"path"})
    public static final void setPath(@org.jetbrains.annotations.NotNull
    android.widget.ImageView imageView, @org.jetbrains.annotations.Nullable
    java.lang.String path) {
        if (path != null) {
            // Glide loads the path in the background and sets the image on the view later, so this
            // returns before the picture appears.
            Glide.with(imageView.getContext()).load(path).into(imageView);
        }
    }
    
    @androidx.databinding.BindingAdapter(value = {"bitmap"})
    public static final void setBitmap(@org.jetbrains.annotations.NotNull
    android.widget.ImageView imageView, @org.jetbrains.annotations.Nullable
    android.graphics.Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
    
    @androidx.databinding.BindingAdapter(value = {"edit_detail"})
    public static final void setEditDetail(@org.jetbrains.annotations.NotNull
    android.widget.TextView textView, @org.jetbrains.annotations.Nullable
    com.elrelin.ai.editor.ui.editor.EditorViewModel.EditDetail editDetail) {
        if (editDetail != null) {
            String text;
            // Each handled adjustment kind maps to its localized label from string resources.
            switch (editDetail) {
                case CONTRAST:
                    text = textView.getResources().getString(R.string.contrast);
                    break;
                case BRIGHTNESS:
                    text = textView.getResources().getString(R.string.brightness);
                    break;
                case SATURATION:
                    text = textView.getResources().getString(R.string.saturation);
                    break;
                case BLUR:
                    text = textView.getResources().getString(R.string.blur);
                    break;
                default:
                    // A constant with no case here reaches this branch and throws when binding
                    // runs, instead of leaving an old label on screen.
                    throw new NoWhenBranchMatchedException();
            }
            textView.setText(text);
        }
    }
}
