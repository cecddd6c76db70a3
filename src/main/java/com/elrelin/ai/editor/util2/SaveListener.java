/*
 * Result callbacks for savePhoto, delivered on its background thread.
 */
package com.elrelin.ai.editor.util2;

public abstract interface SaveListener {
    
    public abstract void onSaved(@org.jetbrains.annotations.NotNull
    java.io.File file);
    
    public abstract void onSaveFailed();
}
