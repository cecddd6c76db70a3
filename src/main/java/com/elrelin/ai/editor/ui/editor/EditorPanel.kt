package com.elrelin.ai.editor.ui.editor

/** The editor's bottom panel: presets, filters or adjustments. */
enum class EditorPanel { PRESET, FILTER, EDITOR }
