package com.elrelin.ai.editor.ui.share;

import androidx.lifecycle.MutableLiveData;

public final class ShareViewModel extends androidx.lifecycle.ViewModel {
    private androidx.lifecycle.MutableLiveData<android.net.Uri> selectedUri = new MutableLiveData<>();
    
    /**
     * <p>this method sets the value of the LiveData to [uri] when [uri] is not null
     */
    public final void setSelectedUri(@org.jetbrains.annotations.Nullable()
    android.net.Uri uri) {
        // A null argument is ignored, so the previously selected Uri stays in place.
        if (uri != null) {
            selectedUri.setValue(uri);
        }
    }
    
    public ShareViewModel() {
        super();
        // Observers first receive null until a non-null Uri is selected.
        selectedUri.setValue(null);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<android.net.Uri> getSelectedUri() {
        return selectedUri;
    }
}
