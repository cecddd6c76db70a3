/*
 * Three-valued enum with constants ALL, BACKGROUND and OBJECT, and no fields or behavior.
 */
package com.elrelin.ai.editor.ui.editor;

public enum EditTarget {
    ALL,
    BACKGROUND,
    OBJECT
}
