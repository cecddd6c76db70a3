/*
 * Plain holder that LocalRepository fills from a filter config; bitmap stays null until something
 * assigns a preview.
 */
package com.elrelin.ai.editor.model

import android.graphics.Bitmap

/** A filter: its name and filter-engine config, with the preview the editor makes of it. */
class FilterItem(val name: String, val config: String) {
    var bitmap: Bitmap? = null

    /** File the config loads by name from the app's files; empty when it needs none. */
    var nameBitmap: String = ""

    /** Address that file is downloaded from. */
    var path: String = ""
}
