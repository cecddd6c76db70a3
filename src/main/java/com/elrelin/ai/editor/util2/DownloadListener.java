/*
 * Progress and outcome callbacks for a download; downloadFilter calls them on its worker thread.
 */
package com.elrelin.ai.editor.util2;

public abstract interface DownloadListener {
    
    public abstract void onStart();
    
    public abstract void onProgress(int progress);
    
    public abstract void onComplete();
    
    public abstract void onResult(boolean isSuccess, @org.jetbrains.annotations.Nullable
    java.lang.String message);
}
