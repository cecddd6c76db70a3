/*
 * A plain FrameLayout for the editor's effect information area, adding only the constructor used
 * when inflating from XML.
 */
package com.elrelin.ai.editor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The editor's effect information area; the editor binds it and sets nothing on it. */
public class EffectInforView extends FrameLayout {
    public EffectInforView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
