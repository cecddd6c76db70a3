/*
 * A single shared instance is used through INSTANCE; a null file on either side compares equal to
 * anything.
 */
package com.elrelin.ai.editor.util2;

/** Orders files by last modification time, newest first. */
final class NewestFirstComparator<T> implements java.util.Comparator<java.io.File> {
    public static final com.elrelin.ai.editor.util2.NewestFirstComparator INSTANCE = new NewestFirstComparator<>();
    
    @java.lang.Override
    public final int compare(java.io.File f1, java.io.File f2) {
        if (f1 != null && f2 != null) {
            // Each comparison calls lastModified twice per file, which reads the file system;
            // equal times return 0.
            if (f1.lastModified() > f2.lastModified()) {
                return -1;
            }
            if (f1.lastModified() < f2.lastModified()) {
                return 1;
            }
        }
        return 0;
    }
}
