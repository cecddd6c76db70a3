package com.elrelin.ai.editor.model

/** A preset: one filter for the background and one for the subject. */
class PresetItem(
    val name: String,
    val backgroundFilter: FilterItem,
    val objectFilter: FilterItem,
    val icon: Int
)
